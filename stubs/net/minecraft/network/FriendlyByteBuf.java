// Stand-in for Minecraft's FriendlyByteBuf (the game is not served here); not the game's code.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** A growable byte buffer with separate read and write indices (big-endian). */
public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int readerIndex;
    private int writerIndex;

    /**
     * Starts with its own empty array, while Minecraft's FriendlyByteBuf has no such constructor
     * and wraps the Netty ByteBuf it is given.
     */
    public FriendlyByteBuf() {
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    private void ensure(int extra) {
        if (writerIndex + extra > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + extra));
        }
    }

    private void need(int n) {
        if (readableBytes() < n) {
            throw new IndexOutOfBoundsException("Need " + n + " bytes, " + readableBytes() + " readable");
        }
    }

    public FriendlyByteBuf writeByte(int value) {
        ensure(1);
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        need(1);
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public FriendlyByteBuf writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            writeByte(value >>> shift);
        }
        return this;
    }

    public int readInt() {
        need(4);
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (readByte() & 0xFF);
        }
        return value;
    }

    public FriendlyByteBuf writeLong(long value) {
        writeInt((int) (value >>> 32));
        return writeInt((int) value);
    }

    public long readLong() {
        need(8);
        return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL);
    }

    public FriendlyByteBuf writeDouble(double value) {
        return writeLong(Double.doubleToLongBits(value));
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    /** writeVarInt: 7 bits a byte, high bit set while more follow. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        // No length limit is checked here, while Minecraft's readUtf and writeUtf reject strings
        // over 32767 characters by default.
        int length = m_130242_();
        need(length);
        String s = new String(data, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return s;
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return m_130070_(id.toString());
    }

    /** readResourceLocation */
    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130277_());
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        return writeInt(pos.m_123341_()).writeInt(pos.m_123342_()).writeInt(pos.m_123343_());
    }

    /** readBlockPos */
    public BlockPos m_130135_() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    /** writeNbt; a null tag reads back as null. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) {
            return writeByte(0);
        }
        writeValue(tag);
        return this;
    }

    /** readNbt */
    public CompoundTag m_130260_() {
        // No size limit is kept here, while Minecraft's readNbt refuses a tag over 2097152 bytes.
        byte type = readByte();
        return type == 0 ? null : (CompoundTag) readValue(type);
    }

    // Each value is a type byte then its body; a compound's entries end with a 0 byte.
    private void writeValue(Object v) {
        if (v instanceof Byte b) {
            writeByte(1).writeByte(b);
        } else if (v instanceof Integer i) {
            writeByte(3).writeInt(i);
        } else if (v instanceof Float f) {
            writeByte(5).writeInt(Float.floatToIntBits(f));
        } else if (v instanceof Double d) {
            writeByte(6).writeDouble(d);
        } else if (v instanceof String s) {
            writeByte(8).m_130070_(s);
        } else if (v instanceof ListTag list) {
            writeByte(9).m_130130_(list.size());
            list.forEach(this::writeValue);
        } else if (v instanceof CompoundTag tag) {
            writeByte(10);
            for (String key : tag.m_128431_()) {
                m_130070_(key);
                writeValue(tag.get(key));
            }
            m_130070_("");
            writeByte(0);
        } else if (v instanceof UUID u) {
            writeByte(11).writeLong(u.getMostSignificantBits()).writeLong(u.getLeastSignificantBits());
        } else {
            throw new IllegalArgumentException("Cannot write NBT value " + v);
        }
    }

    private Object readValue(byte type) {
        switch (type) {
            case 1: return readByte();
            case 3: return readInt();
            case 5: return Float.intBitsToFloat(readInt());
            case 6: return readDouble();
            case 8: return m_130277_();
            case 9: {
                ListTag list = new ListTag();
                int n = m_130242_();
                for (int i = 0; i < n; i++) {
                    list.add((Tag) readValue(readByte()));
                }
                return list;
            }
            case 10: {
                CompoundTag tag = new CompoundTag();
                while (true) {
                    String key = m_130277_();
                    byte t = readByte();
                    if (t == 0) {
                        return tag;
                    }
                    tag.putRaw(key, readValue(t));
                }
            }
            case 11: return new UUID(readLong(), readLong());
            default: throw new IllegalStateException("Bad NBT type " + type);
        }
    }

    /** Forge's writeItemStack: presence, item id, count, then the tag (always sent here). */
    public FriendlyByteBuf writeItemStack(ItemStack stack, boolean limitedTag) {
        if (stack == null || stack.m_41619_()) {
            return writeBoolean(false);
        }
        writeBoolean(true);
        // Sends the item's name and a VarInt count, while Forge's writeItemStack sends the numeric
        // registry id and the count as one byte.
        m_130085_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        m_130130_(stack.m_41613_());
        // limitedTag is ignored here, while Forge sends the item's share tag instead of its full
        // tag when it is true.
        return m_130079_(stack.m_41783_());
    }

    /** writeItem */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        return writeItemStack(stack, true);
    }

    /** readItem */
    public ItemStack m_130267_() {
        if (!readBoolean()) {
            return ItemStack.f_41583_;
        }
        ResourceLocation id = m_130281_();
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) {
            throw new IllegalStateException("Unknown item " + id);
        }
        ItemStack stack = new ItemStack(item, m_130242_());
        stack.m_41751_(m_130260_());
        return stack;
    }
}

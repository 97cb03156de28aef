// Stand-in for Minecraft's Entity (the game is not served here); not the game's code.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    public int f_19797_;
    public float f_19789_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float xRot;
    private float yRot;
    private int remainingFireTicks;
    private final Set<String> tags = new HashSet<>();
    private UUID uuid = UUID.randomUUID();
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public void m_8119_() {
        m_6075_();
    }

    /** Burning: an entity that is not immune to fire takes 1 every second while it burns. */
    public void m_6075_() {
        // Burning is handled the same way on every side and in any surroundings here, while
        // Minecraft's baseTick handles it only on the server, where water puts the fire out and
        // lava skips this damage.
        if (remainingFireTicks > 0) {
            if (m_5825_()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0) {
                    m_6469_(m_269291_().m_269549_(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public float m_20192_() {
        return type.m_20678_() * 0.85F;
    }

    public Vec3 m_146892_() {
        return position.m_82520_(0, m_20192_(), 0);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    /** The box of the type's size standing at the entity's position. */
    public AABB m_20191_() {
        double half = type.m_20680_() / 2.0;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + type.m_20678_(), m_20189_() + half);
    }

    /** On the ground when the block just below its feet is solid. */
    public boolean m_20096_() {
        // Worked out from the block below on each call, while Minecraft returns a flag that
        // movement sets.
        BlockPos below = BlockPos.m_274561_(m_20185_(), m_20186_() - 0.01, m_20189_());
        return level.m_8055_(below).m_60812_(level, below).m_83297_(net.minecraft.core.Direction.Axis.Y) > 0;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** The direction the entity faces, from its pitch and yaw. */
    public Vec3 m_20154_() {
        return m_20252_(xRot, yRot);
    }

    protected final Vec3 m_20252_(float pitch, float yaw) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(-yaw);
        return new Vec3(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public boolean m_6060_() {
        return !m_5825_() && remainingFireTicks > 0;
    }

    public void m_20095_() {
        remainingFireTicks = 0;
    }

    public boolean m_5825_() {
        return false;
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public boolean m_20049_(String tag) {
        return tags.add(tag);
    }

    public UUID m_20148_() {
        return uuid;
    }

    public String m_6302_() {
        return uuid.toString();
    }

    public PlayerTeam m_5647_() {
        return level.m_6188_().m_83500_(m_6302_());
    }

    public boolean m_7307_(Entity other) {
        PlayerTeam team = m_5647_();
        return team != null && team == other.m_5647_();
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean m_213877_() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_5833_() {
        return false;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        m_5834_();
        return false;
    }

    protected void m_5834_() {
    }

    /**
     * Does nothing here, while Minecraft runs the attacker's and the target's enchantment effects
     * after a hit.
     */
    public void m_19970_(net.minecraft.world.entity.LivingEntity attacker, Entity target) {
    }

    /** Writes position, motion, fire, tags and UUID, then the entity's own data. */
    public CompoundTag m_20240_(CompoundTag tag) {
        // The keys differ from Minecraft's, which keeps position and rotation as lists under Pos
        // and Rotation, fire as a short and Tags as a list of strings, and also writes Motion,
        // which is not written here.
        tag.m_128347_("X", m_20185_());
        tag.m_128347_("Y", m_20186_());
        tag.m_128347_("Z", m_20189_());
        tag.m_128350_("XRot", xRot);
        tag.m_128350_("YRot", yRot);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128362_("UUID", uuid);
        ListTag tagList = new ListTag();
        tags.forEach(t -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("tag", t);
            tagList.add(entry);
        });
        tag.m_128365_("Tags", tagList);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        // Reads back only the keys that m_20240_ writes, so a tag saved by Minecraft loads with
        // position, rotation and fire all at zero here.
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        xRot = tag.m_128457_("XRot");
        yRot = tag.m_128457_("YRot");
        remainingFireTicks = tag.m_128451_("Fire");
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        tags.clear();
        tag.m_128437_("Tags", 10).forEach(t -> tags.add(((CompoundTag) t).m_128461_("tag")));
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + position + "]";
    }
}

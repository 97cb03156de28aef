// Stand-in for Minecraft's Ingredient (the game is not served here); not the game's code.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** A set of items; a stack matches when its item is one of them. Tags are not supported. */
public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = List.copyOf(items);
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (items.isEmpty()) {
            return stack.m_41619_();
        }
        return !stack.m_41619_() && items.contains(stack.m_41720_());
    }

    /** getItems */
    public ItemStack[] m_43908_() {
        return items.stream().map(i -> new ItemStack(i, 1)).toArray(ItemStack[]::new);
    }

    /** toNetwork */
    public void m_43923_(FriendlyByteBuf buf) {
        ItemStack[] stacks = m_43908_();
        buf.m_130130_(stacks.length);
        for (ItemStack s : stacks) {
            buf.m_130055_(s);
        }
    }

    /** fromNetwork */
    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        // Forge marks a custom ingredient type with a count of -1, which is not handled here and
        // gives an empty ingredient.
        int n = buf.m_130242_();
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            items.add(buf.m_130267_().m_41720_());
        }
        return new Ingredient(items);
    }

    /** fromJson: {"item": id} or an array of such objects. */
    public static Ingredient m_43917_(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            throw new JsonSyntaxException("Item cannot be null");
        }
        List<Item> items = new ArrayList<>();
        if (json.isJsonArray()) {
            if (json.getAsJsonArray().isEmpty()) {
                throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            }
            for (JsonElement e : json.getAsJsonArray()) {
                items.add(itemFrom(e));
            }
        } else {
            items.add(itemFrom(json));
        }
        return new Ingredient(items);
    }

    private static Item itemFrom(JsonElement e) {
        if (!e.isJsonObject()) {
            throw new JsonSyntaxException("Expected item to be an object, was " + e);
        }
        JsonObject o = e.getAsJsonObject();
        if (o.has("item")) {
            return ShapedRecipe.itemById(o.get("item").getAsString());
        }
        if (o.has("tag")) {
            throw new JsonSyntaxException("Item tags are not supported by the stand-in: " + o.get("tag"));
        }
        throw new JsonSyntaxException("Expected item or tag");
    }
}

// Stand-in for Minecraft's AttributeMap (the game is not served here); not the game's code.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    /** The entity's instance of the attribute, or null when its type has no such attribute. */
    public AttributeInstance m_22146_(Attribute attribute) {
        if (!supplier.m_22258_(attribute)) {
            return null;
        }
        return instances.computeIfAbsent(attribute, a -> new AttributeInstance(a, supplier.m_22245_(a)));
    }

    public double m_22181_(Attribute attribute) {
        AttributeInstance instance = m_22146_(attribute);
        return instance == null ? 0 : instance.m_22135_();
    }
}

// Stand-in for Forge's LogicalSide (Forge is not served here); not Forge's code.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isServer() {
        return this == SERVER;
    }
}

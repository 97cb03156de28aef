// Stand-in for Minecraft's PlayerTeam (the game is not served here); not the game's code.
package net.minecraft.world.scores;

public class PlayerTeam {
    private final String name;

    public PlayerTeam(Scoreboard scoreboard, String name) {
        this.name = name;
    }
}

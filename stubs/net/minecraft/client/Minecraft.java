// Stand-in for Minecraft's client, in a 427 by 240 window.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Level level;
    public Player player;
    public final Options options = new Options();
    public final Font font = new Font();
    public AbstractContainerScreen<?> screen;
    public static Minecraft getInstance() { return INSTANCE; }
    /**
     * A null screen throws here, while the game's setScreen takes null to close the current
     * screen.
     */
    public void setScreen(AbstractContainerScreen<?> screen) {
        this.screen = screen;
        screen.init(this, 427, 240);
    }
}

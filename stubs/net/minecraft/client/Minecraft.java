// Stand-in for Minecraft's Minecraft (the client), not the real one.
package net.minecraft.client;

import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.server.level.*;

public class Minecraft {
    private static Minecraft instance;

    public final ServerPlayer connection;
    public final ClientLevel level = new ClientLevel();
    public Screen screen;

    public Minecraft(ServerPlayer connection) { this.connection = connection; }

    public static Minecraft getInstance() { return instance; }

    public Minecraft select() {
        instance = this;
        return this;
    }

    /**
     * Runs at once on any thread; the real client queues off-thread calls.
     */
    public void execute(Runnable task) { task.run(); }

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        screen.init(this, 400, 240);
    }
}

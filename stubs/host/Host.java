// Stand-in for the game itself (Minecraft with Fabric Loader), not the real one: loads the mods named by
// fabric.mod.json, places twentysquares:game_board at 0 64 0 and plays the game's part for commands read from stdin.
package host;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Host {
    public static final BlockPos BOARD = new BlockPos(0, 64, 0);
    private static final String USAGE = "commands: use P | click P X Y | tick N | give P ITEM | drink P | shot P FILE | look P | reload | tab";

    static {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(Host.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(in).getAsJsonObject());
                }
            }
            for (JsonObject mod : mods) for (Object entrypoint : entrypoints(mod, "main")) ((ModInitializer) entrypoint).onInitialize();
            for (JsonObject mod : mods) for (Object entrypoint : entrypoints(mod, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();

    public Host() {
        level.setBlockAndUpdate(BOARD, BuiltInRegistries.BLOCK.getValue(Identifier.parse("twentysquares:game_board")).defaultBlockState());
    }

    public static void main(String[] args) throws IOException {
        Host host = new Host();
        System.out.println("Twenty Squares host: board at " + BOARD + "; " + USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                host.run(line.trim().split("\\s+"));
            } catch (NumberFormatException e) {
                System.out.println(USAGE);
            }
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String kind) {
        List<Object> out = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all == null || !all.has(kind)) return out;
        for (JsonElement name : all.getAsJsonArray(kind)) {
            try {
                out.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load entrypoint " + name, e);
            }
        }
        return out;
    }

    /** The player of that name, created beside the board with a client of their own the first time. */
    public ServerPlayer player(String name) {
        return players.computeIfAbsent(name, n -> {
            ServerPlayer player = new ServerPlayer(level, n);
            player.setPos(BOARD.getX() + 1.5, BOARD.getY(), BOARD.getZ() + 0.5);
            level.addNewPlayer(player);
            return player;
        });
    }

    /** Runs one command, already split into words. */
    public void run(String... cmd) throws IOException {
        switch (cmd[0] + cmd.length) {
            case "use2" -> {
                ServerPlayer player = player(cmd[1]);
                System.out.println(cmd[1] + " uses the board: " + level.getBlockState(BOARD).useWithoutItem(level, player, new BlockHitResult(BOARD)));
                System.out.println(cmd[1] + "'s screen: " + (player.client.screen == null ? "none" : player.client.screen.getClass().getSimpleName()));
            }
            case "click4" -> {
                Minecraft client = player(cmd[1]).client.select();
                if (client.screen == null) System.out.println(cmd[1] + " has no screen open");
                else client.screen.mouseClicked(new MouseButtonEvent(Double.parseDouble(cmd[2]), Double.parseDouble(cmd[3]), 0), false);
            }
            case "tick2" -> {
                for (int i = Integer.parseInt(cmd[1]); i > 0; i--) {
                    level.tick();
                    for (ServerPlayer player : players.values()) {
                        player.client.level.tick();
                        player.getCooldowns().tick();
                    }
                }
            }
            case "give3" -> {
                for (Identifier id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
                    for (ItemStack stack : BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id).getDisplayItems()) {
                        if (BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(Identifier.parse(cmd[2]))) {
                            player(cmd[1]).setItemInHand(InteractionHand.MAIN_HAND, stack.copy());
                            System.out.println(cmd[1] + " holds " + name(stack));
                            return;
                        }
                    }
                }
                System.out.println("no creative tab lists " + cmd[2]);
            }
            case "drink2" -> {
                ServerPlayer player = player(cmd[1]);
                ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
                if (stack.isEmpty()) System.out.println(cmd[1] + " holds nothing");
                else if (player.getCooldowns().isOnCooldown(stack)) System.out.println(name(stack) + " is cooling down");
                else System.out.println(cmd[1] + " uses " + name(stack) + ": " + stack.getItem().use(level, player, InteractionHand.MAIN_HAND)
                        + ", " + stack.getCount() + " left");
            }
            case "shot3" -> shot(player(cmd[1]), new File(cmd[2]));
            case "look2" -> look(player(cmd[1]));
            case "reload1" -> {
                BlockEntity saved = level.getBlockEntity(BOARD);
                level.setBlockEntity(BlockEntity.loadStatic(BOARD, saved.getBlockState(),
                        saved.saveWithFullMetadata(level.registryAccess()), level.registryAccess()));
                level.sendBlockUpdated(BOARD, saved.getBlockState(), saved.getBlockState(), 3);
                System.out.println("board saved and loaded again");
            }
            case "tab1" -> {
                for (Identifier id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
                    CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id);
                    StringBuilder line = new StringBuilder(id + " \"" + tab.getDisplayName().getString() + "\" icon " + name(tab.getIconItem()) + ":");
                    for (ItemStack stack : tab.getDisplayItems()) line.append(' ').append(BuiltInRegistries.ITEM.getKey(stack.getItem())).append(" (").append(name(stack)).append(')');
                    System.out.println(line);
                }
            }
            default -> System.out.println(USAGE);
        }
    }

    private static String name(ItemStack stack) {
        return Component.translatable(stack.getItem().getDescriptionId()).getString();
    }

    /** Draws the player's open screen into a PNG (GUI scale 2) and prints its widgets. */
    public void shot(ServerPlayer player, File file) throws IOException {
        Minecraft client = player.client.select();
        if (client.screen == null) {
            System.out.println(player.getName().getString() + " has no screen open");
            return;
        }
        BufferedImage image = new BufferedImage(client.screen.width * 2, client.screen.height * 2, BufferedImage.TYPE_INT_ARGB);
        client.screen.extractRenderState(new GuiGraphicsExtractor(image, 2), -1, -1, 0);
        ImageIO.write(image, "png", file);
        System.out.println("saved " + file + " (" + client.screen.width + "x" + client.screen.height + " GUI pixels, drawn at scale 2)");
        for (Button button : client.screen.children()) {
            System.out.println("  button \"" + button.getMessage().getString() + "\" at " + button.getX() + "," + button.getY()
                    + " size " + button.getWidth() + "x" + button.getHeight());
        }
    }

    /** Runs the board's renderer on the player's own copy of the board and prints what it submits. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public SubmitNodeCollector look(ServerPlayer player) {
        BlockEntity board = player.client.level.getBlockEntity(BOARD);
        BlockEntityRenderer renderer = BlockEntityRendererRegistry.PROVIDERS.get(board.getType()).create(new BlockEntityRendererProvider.Context());
        BlockEntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(board, state, 0, new Vec3(0, 0, 0), null);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        System.out.println(collector.blocks.size() + " blocks submitted for the board at " + BOARD);
        for (SubmitNodeCollector.SubmittedBlock block : collector.blocks) {
            PoseStack.Pose pose = block.pose();
            System.out.printf("  %s at %.3f %.3f %.3f size %.3f%n", BuiltInRegistries.BLOCK.getKey(block.state().getBlock()),
                    pose.x(), pose.y(), pose.z(), pose.scaleX());
        }
        return collector;
    }
}

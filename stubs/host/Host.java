// Stand-in for the game (Minecraft with Fabric Loader), not the real one.
package host;

import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import javax.imageio.ImageIO;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.*;

import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.input.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;

public class Host {
    public static final BlockPos BOARD = new BlockPos(0, 64, 0);
    private static final String USAGE = "commands: use P | click P X Y | tick N | give P ITEM | drink P | shot P FILE | look P | reload | tab";

    static {
        try {
            List<JsonObject> mods = new ArrayList<>();
            // Reads every fabric.mod.json on the class path and builds each entrypoint with its
            // no-arg constructor, all main ones before any client ones; unlike Fabric Loader it
            // takes only plain class-name strings, with no adapters, object entries or :: member
            // references.
            for (var url : Collections.list(Host.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints"));
                }
            }
            for (String kind : List.of("main", "client")) {
                for (JsonObject entrypoints : mods) {
                    for (JsonElement name : entrypoints.has(kind) ? entrypoints.getAsJsonArray(kind) : new JsonArray()) {
                        Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                        if (kind.equals("main")) ((net.fabricmc.api.ModInitializer) entrypoint).onInitialize();
                        else ((net.fabricmc.api.ClientModInitializer) entrypoint).onInitializeClient();
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the mods", e);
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
        System.out.println("Twenty Squares host, board at " + BOARD + "; " + USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                host.run(line.trim().split("\\s+"));
            } catch (NumberFormatException e) {
                System.out.println(USAGE);
            }
        }
    }

    public ServerPlayer player(String name) {
        return players.computeIfAbsent(name, n -> {
            ServerPlayer player = new ServerPlayer(level, n);
            player.setPos(1.5, 64, 0.5);
            level.addNewPlayer(player);
            return player;
        });
    }

    public void run(String... cmd) throws IOException {
        ServerPlayer player = List.of("use2", "click4", "give3", "drink2", "shot3", "look2").contains(cmd[0] + cmd.length) ? player(cmd[1]) : null;
        Minecraft client = player == null ? null : player.client.select();
        ItemStack hand = player == null ? null : player.getItemInHand(InteractionHand.MAIN_HAND);
        switch (cmd[0] + cmd.length) {
            case "use2" -> System.out.println(cmd[1] + " uses the board: " + level.getBlockState(BOARD).useWithoutItem(level, player, new BlockHitResult(BOARD))
                    + ", screen " + (client.screen == null ? "none" : client.screen.getClass().getSimpleName()));
            case "click4" -> System.out.println(client.screen != null && client.screen.mouseClicked(
                    new MouseButtonEvent(Double.parseDouble(cmd[2]), Double.parseDouble(cmd[3]), 0), false) ? "clicked" : "nothing there");
            case "tick2" -> {
                for (int i = Integer.parseInt(cmd[1]); i > 0; i--) {
                    level.tick();
                    // Item cooldowns are ticked here directly, once per level tick, rather than
                    // through each player's own tick as in Minecraft.
                    for (ServerPlayer p : players.values()) p.getCooldowns().tick();
                }
            }
            case "give3" -> {
                for (Identifier id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
                    for (ItemStack stack : BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id).getDisplayItems()) {
                        if (BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(Identifier.parse(cmd[2]))) player.setItemInHand(InteractionHand.MAIN_HAND, stack);
                    }
                }
                System.out.println(cmd[1] + " holds " + name(player.getItemInHand(InteractionHand.MAIN_HAND)));
            }
            case "drink2" -> System.out.println(hand.isEmpty() || player.getCooldowns().isOnCooldown(hand) ? "nothing to use"
                    : cmd[1] + " uses " + name(hand) + ": " + hand.getItem().use(level, player, InteractionHand.MAIN_HAND) + ", " + hand.getCount() + " left");
            case "shot3" -> {
                BufferedImage image = new BufferedImage(800, 480, BufferedImage.TYPE_INT_ARGB);
                if (client.screen != null) client.screen.extractRenderState(new GuiGraphicsExtractor(image, 2), -1, -1, 0);
                ImageIO.write(image, "png", new File(cmd[2]));
                System.out.println("saved " + cmd[2]);
                for (Button b : client.screen == null ? List.<Button>of() : client.screen.children()) {
                    System.out.println("  button " + b.getMessage().getString() + " at " + b.getX() + "," + b.getY());
                }
            }
            case "look2" -> look(player);
            case "reload1" -> {
                BlockEntity saved = level.getBlockEntity(BOARD);
                // Stands in for a world reload by saving the board entity with full metadata and
                // loading a fresh one from that tag in place; Minecraft does this through chunk
                // saving and loading.
                level.setBlockEntity(BlockEntity.loadStatic(BOARD, saved.getBlockState(), saved.saveWithFullMetadata(level.registryAccess()), level.registryAccess()));
                level.sendBlockUpdated(BOARD, saved.getBlockState(), saved.getBlockState(), 3);
                System.out.println("board reloaded");
            }
            case "tab1" -> {
                for (Identifier id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
                    CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id);
                    System.out.print(id + " \"" + tab.getDisplayName().getString() + "\":");
                    for (ItemStack stack : tab.getDisplayItems()) System.out.print(" " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " (" + name(stack) + ")");
                    System.out.println();
                }
            }
            default -> System.out.println(USAGE);
        }
    }

    private static String name(ItemStack stack) {
        return stack.isEmpty() ? "nothing" : Component.translatable(stack.getItem().getDescriptionId()).getString();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public SubmitNodeCollector look(ServerPlayer player) {
        BlockEntity board = player.client.level.getBlockEntity(BOARD);
        BlockEntityRenderer renderer = BlockEntityRendererRegistry.PROVIDERS.get(board.getType()).create(new BlockEntityRendererProvider.Context());
        var state = renderer.createRenderState();
        renderer.extractRenderState(board, state, 0, new Vec3(0, 0, 0), null);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        // Renders from an identity PoseStack with a default camera, so poses are relative to the
        // block's corner; Minecraft's dispatcher first translates by the block's offset from the
        // camera.
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        System.out.println(collector.blocks.size() + " blocks submitted on the board");
        for (SubmitNodeCollector.SubmittedBlock b : collector.blocks) {
            System.out.printf("  %s at %.3f %.3f %.3f size %.3f%n", BuiltInRegistries.BLOCK.getKey(b.state().getBlock()), b.pose().x(), b.pose().y(), b.pose().z(), b.pose().scaleX());
        }
        return collector;
    }
}

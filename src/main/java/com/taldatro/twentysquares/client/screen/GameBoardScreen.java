/*
 * Shows one board, found by its stored position. On every frame and every click it looks up the
 * block entity in the client level and reads its BoardGame, so it reflects the client's latest
 * copy; when no board entity is there, it draws only the title and the buttons. moveTargets is
 * shared by drawing and clicking, so the highlighted squares are exactly the clickable ones. Every
 * button press and board click goes through send as a BoardActionPayload of position, action code
 * and argument, and the screen never changes the game itself.
 */
package com.taldatro.twentysquares.client.screen;

import com.taldatro.twentysquares.block.entity.GameBoardBlockEntity;
import com.taldatro.twentysquares.game.BoardGame;
import com.taldatro.twentysquares.game.GameType;
import com.taldatro.twentysquares.game.PlayerColor;
import com.taldatro.twentysquares.game.SenetGame;
import com.taldatro.twentysquares.game.UrGame;
import com.taldatro.twentysquares.net.ModPackets;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * The board GUI. Each frame it draws the client's copy of the board (squares, rosettes or houses,
 * pieces, seats, turn, roll, winner and the squares the roll can reach); its buttons and a click on
 * a reachable square send {@link ModPackets.BoardActionPayload}s to the server.
 */
public class GameBoardScreen extends Screen {

    /**
     * One square is 20 px, including a 1 px gap on its right and bottom edges; BOARD_TOP is the y
     * of the first row.
     */
    private static final int SQUARE = 20;
    private static final int BOARD_TOP = 64;

    private static final int IVORY = 0xFFF2E8CF;
    private static final int LAPIS = 0xFF2446A8;
    private static final int PLAIN = 0xFFD8C29A;
    private static final int TARGET = 0xFFFFE04A;

    /**
     * Parallel to ACTIONS: index i pairs a label key suffix with its action code, so both arrays
     * must keep the same length and order.
     */
    private static final String[] BUTTONS = {"roll", "join", "spirits", "flip", "reset", "leave"};
    private static final int[] ACTIONS = {ModPackets.ACTION_ROLL, ModPackets.ACTION_JOIN, ModPackets.ACTION_START_AI,
            ModPackets.ACTION_FLIP, ModPackets.ACTION_RESET, ModPackets.ACTION_LEAVE};

    private final BlockPos pos;

    public GameBoardScreen(BlockPos pos) {
        super(Component.translatable("screen.twentysquares.title"));
        this.pos = pos;
    }

    @Override
    protected void init() {
        // Buttons are 60 px wide on a 64 px stride, so the row is n*64-4 px wide and centred; with
        // 6 buttons and a width of 400, the first starts at x=10 and the last ends at 390.
        int left = (this.width - BUTTONS.length * 64 + 4) / 2;
        for (int i = 0; i < BUTTONS.length; i++) {
            // Copied to a local because the lambda cannot capture the changing loop index.
            int action = ACTIONS[i];
            addRenderableWidget(Button.builder(Component.translatable("screen.twentysquares." + BUTTONS[i]), b -> send(action, 0))
                    .bounds(left + i * 64, this.height - 32, 60, 20).build());
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player game running while the screen is open, and with it
        // the server-side board ticks.
        return false;
    }

    // --- drawing ---

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        g.fill(0, 0, this.width, this.height, 0xFF2B2118);
        g.centeredText(this.font, this.title, this.width / 2, 6, 0xFFFFD98A);
        GameBoardBlockEntity board = board();
        if (board != null) {
            BoardGame game = board.getGame();
            g.centeredText(this.font, Component.translatable("screen.twentysquares." + game.type().name().toLowerCase()),
                    this.width / 2, 18, 0xFFFFFFFF);
            int y = 32;
            for (PlayerColor color : PlayerColor.values()) {
                int[] pieces = game.piecesOf(color);
                int waiting = 0;
                int off = 0;
                // OFF_BOARD pieces count as waiting and path indices at or past pathLength count
                // as borne off; pieces on the board fall in neither count.
                for (int p : pieces) {
                    if (p == BoardGame.OFF_BOARD) waiting++;
                    else if (p >= game.pathLength()) off++;
                }
                g.text(this.font, Component.translatable("screen.twentysquares.seat", colorName(color), seatLabel(board, color),
                        waiting, off), 10, y, color == PlayerColor.IVORY ? IVORY : 0xFF8FB0FF);
                y += 11;
            }
            // A set winner replaces the turn line; a negative lastRoll is shown as a dash.
            Component status = game.winner() != null
                    ? Component.translatable("screen.twentysquares.winner", seatLabel(board, game.winner()))
                    : Component.translatable("screen.twentysquares.turn", colorName(game.turn()),
                            game.lastRoll() < 0 ? "-" : game.lastRoll());
            // Placed 12 px below the three board rows: y = 64 + 60 + 12 = 136.
            g.centeredText(this.font, status, this.width / 2, BOARD_TOP + 3 * SQUARE + 12, 0xFFFFFFFF);

            Map<Integer, Integer> targets = moveTargets(game);
            for (int square = 0; square < game.boardSquareCount(); square++) {
                int x = squareX(game, square);
                int top = squareY(game, square);
                // Three nested fills per square: a 19 px frame that is yellow if the roll can
                // reach it, a fill for the square's type inset 2 px, and a 9 px piece inset 5 px
                // when occupied.
                g.fill(x, top, x + SQUARE - 1, top + SQUARE - 1, targets.containsKey(square) ? TARGET : 0xFF5A4030);
                g.fill(x + 2, top + 2, x + SQUARE - 3, top + SQUARE - 3, squareColor(game, square));
                BoardGame.Occupant occupant = game.occupantOf(square);
                if (occupant != null) {
                    g.fill(x + 5, top + 5, x + SQUARE - 6, top + SQUARE - 6, occupant.player() == PlayerColor.IVORY ? IVORY : LAPIS);
                }
            }
        }
        // Called last so the buttons are drawn over the board.
        super.extractRenderState(g, mouseX, mouseY, delta);
    }

    private static int squareColor(BoardGame game, int square) {
        // Senet's houses are matched as switch cases, so they must be compile-time constants;
        // every other square is PLAIN.
        if (game.type() == GameType.UR) return UrGame.isRosetteSquare(square) ? 0xFFB5402F : PLAIN;
        return switch (square) {
            case SenetGame.HOUSE_OF_REBIRTH -> 0xFF6FA860;
            case SenetGame.HOUSE_OF_HAPPINESS -> 0xFFE3B23C;
            case SenetGame.HOUSE_OF_WATER -> 0xFF3F7FBF;
            default -> PLAIN;
        };
    }

    private static Component colorName(PlayerColor color) {
        return Component.translatable("color.twentysquares." + color.name().toLowerCase());
    }

    /** The seated player's name, the spirits for the empty seat in a match against them, else "empty". */
    private static Component seatLabel(GameBoardBlockEntity board, PlayerColor color) {
        String name = board.seatName(color);
        if (name != null) return Component.literal(name);
        return Component.translatable(board.isVsAI() ? "chat.twentysquares.spirits" : "screen.twentysquares.empty");
    }

    // --- input ---

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Buttons are checked first, so a click on a button never also moves a piece.
        if (super.mouseClicked(event, doubleClick)) return true;
        GameBoardBlockEntity board = board();
        if (board == null) return false;
        BoardGame game = board.getGame();
        for (Map.Entry<Integer, Integer> target : moveTargets(game).entrySet()) {
            int x = squareX(game, target.getKey());
            int y = squareY(game, target.getKey());
            // The hit box is the full 20 px square, gap included; the upper bound is exclusive, so
            // neighbouring squares never both match.
            if (event.x() >= x && event.x() < x + SQUARE && event.y() >= y && event.y() < y + SQUARE) {
                // The argument is the piece index stored in the map; the screen only requests the
                // move.
                send(ModPackets.ACTION_MOVE, target.getValue());
                return true;
            }
        }
        return false;
    }

    /** Square a legal move is made by clicking (its target, or for bearing off the piece's own square) → piece. */
    private static Map<Integer, Integer> moveTargets(BoardGame game) {
        Map<Integer, Integer> targets = new LinkedHashMap<>();
        // Outside NEED_MOVE the map is empty, so nothing is highlighted and board clicks do
        // nothing.
        if (game.phase() != BoardGame.Phase.NEED_MOVE) return targets;
        for (BoardGame.Move move : game.legalMoves()) {
            // Bearing off has no target square, so the piece's current square becomes the one to
            // click.
            int square = move.bearOff() ? game.toBoardSquare(game.turn(), move.from()) : move.targetSquare(game, game.turn());
            // putIfAbsent keeps the first listed piece when two moves reach one square, so a click
            // there always sends that piece.
            targets.putIfAbsent(square, move.piece());
        }
        return targets;
    }

    // --- layout ---

    private int squareX(BoardGame game, int square) {
        boolean ur = game.type() == GameType.UR;
        // Centres the board horizontally: Ur is 8 x 20 = 160 px wide, so with a width of 400 it
        // starts at x=120 and column 3 sits at x=180.
        return (this.width - (ur ? 8 : 10) * SQUARE) / 2 + (ur ? UrGame.colOf(square) : SenetGame.colOf(square)) * SQUARE;
    }

    private static int squareY(BoardGame game, int square) {
        return BOARD_TOP + (game.type() == GameType.UR ? UrGame.rowOf(square) : SenetGame.rowOf(square)) * SQUARE;
    }

    private GameBoardBlockEntity board() {
        // Null when the position holds no block entity or one of another kind, which callers treat
        // as no board.
        return this.minecraft.level.getBlockEntity(pos) instanceof GameBoardBlockEntity board ? board : null;
    }

    private void send(int action, int arg) {
        ClientPlayNetworking.send(new ModPackets.BoardActionPayload(pos, action, arg));
    }
}

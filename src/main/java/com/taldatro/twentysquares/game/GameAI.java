package com.taldatro.twentysquares.game;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plain heuristic move chooser, no lookahead.
 */
public final class GameAI {
    private GameAI() {
    }

    /** Choose a move for {@code player}, or null if there is none. */
    public static BoardGame.Move chooseMove(BoardGame game, PlayerColor player, Random random) {
        List<BoardGame.Move> moves = game.legalMoves();
        if (moves.isEmpty()) {
            return null;
        }
        // Scores within 1e-9 of the best count as ties, and one tie is picked at random.
        double best = Double.NEGATIVE_INFINITY;
        List<BoardGame.Move> bestMoves = new ArrayList<>();
        for (BoardGame.Move m : moves) {
            // Small jitter so ties don't always resolve to the same piece.
            double score = score(game, player, m) + random.nextDouble() * 0.5;
            if (score > best + 1e-9) {
                best = score;
                bestMoves.clear();
                bestMoves.add(m);
            } else if (Math.abs(score - best) <= 1e-9) {
                bestMoves.add(m);
            }
        }
        // Never empty: moves is non-empty and any finite score beats negative infinity.
        return bestMoves.get(random.nextInt(bestMoves.size()));
    }

    private static double score(BoardGame game, PlayerColor player, BoardGame.Move m) {
        // Any type other than UR is scored as Senet.
        if (game.type() == GameType.UR) {
            return scoreUr(game, player, m);
        }
        return scoreSenet(game, player, m);
    }

    private static double scoreUr(BoardGame game, PlayerColor player, BoardGame.Move m) {
        double s = 0;

        // The weights rank bearing off above capturing, capturing above a rosette, and a rosette
        // above entering.
        if (m.bearOff()) {
            s += 1000;
        }
        if (m.capture()) {
            s += 500;
        }
        if (m.rosette()) {
            s += 130; // extra throw
        }
        if (m.from() == BoardGame.OFF_BOARD) {
            s += 60; // entering a new piece
        }

        // A bear-off move has to = 14 here, adding 112.
        s += m.to() * 8; // prefer advancing further along the path

        // Risk: penalise landing on a capturable square that an enemy piece
        // behind it can reach with a throw of at most 4.
        if (!m.bearOff() && !m.rosette() && game.isCapturable(player, m.to())) {
            var enemyPieces = game.piecesOf(player.opponent());
            boolean threatened = false;
            for (int i = 0; i < game.pieceCount(); i++) {
                int pos = enemyPieces[i];
                // Both Ur paths map indices 4..11 to the same squares, so enemy and own indices
                // compare directly on the shared row. Example: landing on 6 with an enemy on 2 is
                // threatened.
                if (pos >= 0 && pos < m.to() && m.to() - pos <= 4) {
                    threatened = true;
                    break;
                }
            }
            if (threatened) {
                s -= 90;
            }
        }
        // Path index 7 is the central rosette.
        if (m.from() == 7) {
            s -= 40; // leaving the central rosette
        }
        return s;
    }

    private static double scoreSenet(BoardGame game, PlayerColor player, BoardGame.Move m) {
        double s = 0;

        if (m.bearOff()) {
            s += 1000;
        }
        if (m.capture()) {
            s += 420; // swaps the enemy piece back to our old square
        }
        // Bearing off (to = 30) also gets this bonus.
        if (m.to() >= SenetGame.HOUSE_OF_HAPPINESS) {
            s += 160; // the houses are safe from capture
        }
        // Index 26 is also at least 25, so it nets 160 - 320 + 26 * 5 = -30.
        if (m.to() == SenetGame.HOUSE_OF_WATER) {
            s -= 320; // House of Water: pushes the piece back to rebirth
        }

        s += m.to() * 5;

        // Bonus for landing next to one of our own pieces (a defended line).
        var pieces = game.piecesOf(player);
        for (int i = 0; i < game.pieceCount(); i++) {
            int pos = pieces[i];
            if (pos >= 0 && pos < SenetGame.HOUSE_OF_HAPPINESS && (pos == m.to() - 1 || pos == m.to() + 1)) {
                s += 35;
                break;
            }
        }
        return s;
    }
}

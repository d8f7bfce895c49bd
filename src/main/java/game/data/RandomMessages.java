/*
 * Returns a random message among ids 2563 to 2573, both ends inclusive as MathUtils.random(int,
 * int) picks.
 */
package game.data;

import app.i18n.Messages;

import com.badlogic.gdx.math.MathUtils;

public class RandomMessages {
    public static CharSequence getRandomText() {
        return Messages.getMessage(MathUtils.random(2563, 2573));
    }
}

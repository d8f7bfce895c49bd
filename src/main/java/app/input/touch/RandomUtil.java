/*
 * Wraps one shared java.util.Random for inclusive integer ranges and half-open float ranges;
 * setSeed makes the sequence repeatable.
 */
package app.input.touch;

import java.util.Random;

public class RandomUtil {
	
	static public Random random = new Random();
	
	static public final int randomInt(int min, int max) {
		// Both ends are included, e.g. randomInt(1, 6) adds nextInt(6), which gives 0 to 5, so the
		// result is 1 to 6.
		return min + random.nextInt(max - min + 1);
	}
	
	static public final float randomFloat(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}
	
	static public final void setSeed(int seed) {
		random.setSeed(seed);
	}

}

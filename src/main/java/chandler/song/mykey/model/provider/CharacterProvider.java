/*
 * Hands out characters from five shuffled copies of a base set: the manager seed picks which copy
 * each call polls, and an emptied copy falls back to a random base character. setManager must run
 * before provide, and the pool fills only once both a base set and a creator seed are given.
 */
package chandler.song.mykey.model.provider;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Random;

public class CharacterProvider implements Provider {
	private final static int POOL_SIZE = 5;
	private int createSeed;
	private Random createRand;
	private Random managerRand;
	private Random backupRand;
	private LinkedList<LinkedList<Character>> pool = new LinkedList<LinkedList<Character>>();
	private char[] basic;

	public CharacterProvider() {
	}

	public CharacterProvider(char[] basic) {
		this.basic = basic;
		initial();
	}

	public CharacterProvider(char[] basic, int createseed) {
		this.basic = basic;
		setCreator(createseed);
		initial();
	}

	private void initial() {
		if (createRand == null || basic == null) {
			return;
		}

		for (int i = 0; i < POOL_SIZE; i++) {
			LinkedList<Character> temp = new LinkedList<Character>();
			for (char c : basic) {
				temp.add(Character.valueOf(c));
			}
			// Each copy gets its own generator seeded from the creator generator, so one creator
			// seed reproduces all five orders.
			Collections.shuffle(temp, new Random(createRand.nextInt()));
			pool.add(temp);
		}
	}

	public Character provide() {

		int position = managerRand.nextInt(POOL_SIZE);
		LinkedList<Character> provider = pool.get(position);
		Character result;

		if (provider.size() > 0) {
			result = provider.poll();
		} else {
			result = basic[backupRand.nextInt(basic.length)];
		}

		return result;
	}

	public void setCreator(int seed) {
		this.createSeed = seed;
		createRand = new Random(createSeed);
		initial();
	}

	public void setManager(int seed) {
		managerRand = new Random(seed);
		// The backup seed mixes both seeds, e.g. creator 3 and manager 4 give 7.
		backupRand = new Random(createSeed + seed);
	}

	public char[] getBasic() {
		return basic;
	}

	public void setBasic(char[] basic) {
		this.basic = basic;
	}

}

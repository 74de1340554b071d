/*
 * Seeded value source: creator and manager seeds, then provide.
 */
package chandler.song.mykey.model.provider;

public interface Provider {
	public Object provide();

	public void setCreator(int seed);

	public void setManager(int seed);
}

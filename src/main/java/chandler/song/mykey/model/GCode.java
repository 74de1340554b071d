package chandler.song.mykey.model;

public class GCode {
	
	
	public final static int MaxNumber=4;
	
	public static final int SPECIAL_NUMBER=5;
	
	/**Number use to generate the number code*/
	public static final int NumberCode=1;
	
	/**Number use to generate the character code*/
	public static final int CharacterCode=2;
	
	public static final int Lottery=3;
	
	/**Number use to generate the combiner code*/
	public static final int MixCode=3;
}

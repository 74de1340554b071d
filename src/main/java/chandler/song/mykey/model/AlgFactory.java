/*
 * Maps a GCode type to a CharacterAlgorithm over a fixed alphabet; any other type yields null.
 */
package chandler.song.mykey.model;

public class AlgFactory {
	
	/**
	 * The digits appear four times, 40 characters, so the mixed alphabet is 40 digits plus 52
	 * letters, 92 in all.
	 */
	private static final String Number="0123456789012345678901234567890123456789";
	
	private static final String lowercse="abcdefghigklmnopqrstuvwxyz";
	
	private static final String uppercase="ABCDEFGHIGKLMNOPQRSTUVWXYZ";
	
	public static final Algorithm getAlgorithm(int type){
		Algorithm result=null;
		switch(type){
		case GCode.NumberCode:
			result = new CharacterAlgorithm(Number);
			break;
		case GCode.CharacterCode:
			result= new CharacterAlgorithm(lowercse+uppercase);
			break;
		// GCode.Lottery shares the value 3, so it also gets the mixed alphabet.
		case GCode.MixCode:
			result= new CharacterAlgorithm(Number+lowercse+uppercase);
			break;
		default:
			break;
		}
		
		return result;
	}
}

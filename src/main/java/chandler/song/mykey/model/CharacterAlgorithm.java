/*
 * Builds a code of the requested length from one CharacterProvider over the given alphabet.
 * Algorithm.getCode calls initial, then passes the hash of getSeed to each provider, then calls
 * generate. Seed grows through addSeed.
 */
package chandler.song.mykey.model;

import chandler.song.mykey.model.provider.CharacterProvider;
import chandler.song.mykey.model.provider.Provider;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CharacterAlgorithm extends Algorithm{
	
	public CharacterAlgorithm(String basicletters){
		Basicletters=basicletters;
	}
	
	String Seed="";
	
	String Basicletters;
	
	@Override
	public void addSeed(String code) {
		// Appends; the seed is never reset, so every earlier call and their order affect the
		// result.
		Seed=Seed+code;
	}

	@Override
	public String getSeed() {

		// Squares the hash in int arithmetic, which can overflow silently; an empty seed hashes to
		// 0 and gives "0", and "a" hashes to 97 and gives "9409".
		return String.valueOf(Seed.hashCode()*Seed.hashCode());
	}

	@Override
	protected String generate(List<Provider> providers, int length) {
		// Seeded only by length, so the sequence of provider picks depends on length alone; with
		// one provider every pick is index 0.
		Random r=new Random(length);
		int prolen=providers.size();
		
		Iterator<Provider> itr=providers.iterator();
		while(itr.hasNext()){
			Provider p=itr.next();
			p.setManager(length);
		}
		
		StringBuffer result=new StringBuffer();
		for(int i=0;i<length;i++){
			Provider p=providers.get(r.nextInt(prolen));
			result.append(p.provide());
		}
		
		initial();
		
		return result.toString();
	}

	@Override
	protected List<Provider> initial() {
		List<Provider> result=new LinkedList<Provider>();
		
		CharacterProvider provider=new CharacterProvider(Basicletters.toCharArray());
		
		result.add(provider);

		return result;
	}

	@Override
	public Object getParameter(int parameterType) {
		
		return null;
	}

	@Override
	public void setParameter(int type, Object parameter) {
		
	}

	@Override
	public Map<Integer, Object> getParameters() {
		
		return null;
	}

}

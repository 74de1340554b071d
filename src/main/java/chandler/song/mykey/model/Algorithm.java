package chandler.song.mykey.model;

import chandler.song.mykey.model.provider.Provider;

import java.util.List;
import java.util.Map;

public abstract class Algorithm {
	public final String getCode(int length) {
		List<Provider> providers=this.initial();
		
		this.setSeed(providers);
		
		return this.generate(providers,length);
	}
	
	protected void setSeed(List<Provider> providers) {
		String seed=this.getSeed();
		for(Provider provider:providers){
			provider.setCreator(seed.hashCode());
		}
	}
	
	/**
	 * get the algorithm seed
	 */
	public abstract String getSeed();
	
	/**
	 * add code use to generate seed of this algorithm
	 */
	public abstract void addSeed(String code);
	
	/**
	 * generate the result code that the algorithm offer
	 */
	protected abstract String generate(List<Provider> providers, int maxnumber);
	
	/**
	 * prepare the providers this algorithm needed
	 */
	protected abstract List<Provider> initial();

	/**
	 * get algorithm parameter
	 */
	public abstract Object getParameter(int parameterType);
	
	/**
	 * set the senior parameter that the algorithm using
	 * @param parameter the value
	 */
	public abstract void setParameter(int type, Object parameter);
	
	/**
	 * get senior parameter map
	 */
	public abstract Map<Integer,Object> getParameters();
}

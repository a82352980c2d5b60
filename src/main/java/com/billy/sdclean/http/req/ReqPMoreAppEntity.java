/*
 * Payload holding a list of strings, which ReqMoreAppEntity serializes into its entity parameter.
 */
package com.billy.sdclean.http.req;

import java.io.Serializable;
import java.util.List;

public class ReqPMoreAppEntity implements Serializable{

	public List<String> mList;
	
	public ReqPMoreAppEntity(){
		
	}
	
}

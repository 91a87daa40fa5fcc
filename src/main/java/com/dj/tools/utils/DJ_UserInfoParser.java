/*
 * toObject returns null for every input; the body value, when present, is read but not kept.
 */
package com.dj.tools.utils;

import org.json.JSONObject;

public class DJ_UserInfoParser extends DJ_BaseJsonParse
{

	@Override
	public Object toObject(JSONObject json)
	{
		try
		{
			if (json.has("body"))
			{
				json.getString("body");
			}
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

}

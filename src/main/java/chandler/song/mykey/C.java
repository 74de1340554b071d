/*
 * Constant names shared across the app, grouped in nested interfaces: the table and column names
 * for stored passwords, legacy preference keys, the intent action, category, data and extra keys,
 * a null marker for a missing token, and preference file and key names.
 */
package chandler.song.mykey;

public interface C
{

	String ApplicationID = "MyKey";


	interface Table
	{
		public interface Password_TABLE
		{
			public String ID = "ID";
			public String TABLENAME = "PassWord";
			public String PASSWORD = "PASSWORD";
			public String USAGE = "USAGE";
			public String DATE = "DATE";
			public String VERSION = "VERSION";
		}

	}

	interface Legacy
	{
		String ShareReferenceName = "mykeyhistory";
		String passwordflag1 = "password1";
		String passwordbundle = "3";
	}

	interface IntentCont
	{

		interface ActionCont
		{
			String ViewALL = "com.csglue.mykey.viewall";
		}

		interface CategoryCont
		{
			String MainFunction = "com.csglue.mykey.mainfunction";
		}

		interface DataCont
		{
			String ListPassword = "mykey:\\mykey.csglue.com";
		}
		
		interface ExtraCont
		{
			/**
			 * Extra key for the Serializable Password passed from Generate and KeyActivity to
			 * their callers, and to KeyActivity on launch.
			 */
			String PASSWORD_ObJECT = "PASSWORD_ObJECT";
			String TOKEN = "intentToken";
			/**
			 * Index that KeyActivity reads from its launching intent and returns unchanged beside
			 * the edited Password.
			 */
			String MODIFY_INDEX = "MODIFY_INDEX";
		}
	}

	public interface RuntimeCont
	{
		/**
		 * Null, so Main's first-run login sends a null token extra.
		 */
		String TOKEN_NOT_EXIST = null;
	}

	
	public interface SharedPerference
	{
		String Name = "mykeyReference";
		/**
		 * Key whose presence in the Name preference file tells Main that a login password has been
		 * set.
		 */
		String TOKEN = "Password";
		String PBE_SALT = "PbeSalt";
	}

}

package chandler.song.mykey;

public final class R {
    public static final class array {
        public static final int codelength=0x7f040000;
    }
    public static final class attr {
        public static final int backgroundColor=0x7f010001;
        public static final int isGoneWithoutAd=0x7f010005;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
        public static final int testing=0x7f010000;
        public static final int textColor=0x7f010002;
    }
    public static final class color {
        public static final int notepad_paper=0x7f050000;
        public static final int notepad_text=0x7f050001;
    }
    public static final class drawable {
        public static final int add_new_item=0x7f020000;
        public static final int back=0x7f020001;
        public static final int clear_all=0x7f020002;
        public static final int generate=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int modify=0x7f020005;
        public static final int password=0x7f020006;
        public static final int remove_item=0x7f020007;
    }
    public static final class id {
        public static final int Character=0x7f080010;
        public static final int CharacterLabel=0x7f08000d;
        public static final int Code=0x7f080008;
        public static final int KeyCode=0x7f080019;
        public static final int KeyUsage=0x7f080018;
        public static final int Number=0x7f08000f;
        public static final int NumberLabel=0x7f08000c;
        public static final int Seed=0x7f080007;
        public static final int TAB3_Context=0x7f080005;
        public static final int TabGenerate=0x7f080004;
        public static final int TabKey=0x7f080016;
        public static final int TabKeyBox=0x7f080000;
        public static final int TabKey_Context=0x7f080017;
        public static final int Usage=0x7f080006;
        public static final int adView=0x7f080002;
        public static final int adViewBox=0x7f080001;
        public static final int bar=0x7f08001b;
        public static final int codelength=0x7f08000e;
        public static final int codelengthbar=0x7f08000b;
        public static final int config=0x7f08000a;
        public static final int first_line=0x7f080012;
        public static final int generate=0x7f080009;
        public static final int login=0x7f08001c;
        public static final int myListView=0x7f080003;
        public static final int password=0x7f08001a;
        public static final int password1=0x7f08001d;
        public static final int password2=0x7f08001e;
        public static final int root=0x7f080011;
        public static final int rowCode=0x7f080015;
        public static final int rowDate=0x7f080013;
        public static final int rowPassword=0x7f080020;
        public static final int rowSeed=0x7f080014;
        public static final int rowUsage=0x7f08001f;
    }
    public static final class integer {
        public static final int tokenExpiredPeriod=0x7f060000;
    }
    public static final class layout {
        public static final int box=0x7f030000;
        public static final int generate=0x7f030001;
        public static final int history_list=0x7f030002;
        public static final int key=0x7f030003;
        public static final int login=0x7f030004;
        public static final int password=0x7f030005;
        public static final int password_list=0x7f030006;
    }
    public static final class string {
        public static final int AuthorizeDoneAfterBind=0x7f070012;
        public static final int EmptyType=0x7f07000c;
        public static final int Generate=0x7f070017;
        public static final int Length=0x7f070005;
        public static final int Login=0x7f07001d;
        public static final int MODIFY=0x7f070015;
        public static final int REMOVE=0x7f070013;
        public static final int REMOVEALL=0x7f070014;
        public static final int TabKey=0x7f070009;
        public static final int TabKeyBOX=0x7f070008;
        public static final int Usage=0x7f070000;
        public static final int activityGenerate=0x7f07000a;
        public static final int activitypassoword=0x7f07000b;
        public static final int add=0x7f070016;
        public static final int addtoBox=0x7f070007;
        public static final int app_name=0x7f07001f;
        public static final int back=0x7f07001a;
        public static final int button=0x7f070004;
        public static final int cancel=0x7f07001e;
        public static final int character=0x7f070003;
        public static final int codehint=0x7f070006;
        public static final int confirmpassowrd=0x7f07001c;
        public static final int done=0x7f070019;
        public static final int emptySeed=0x7f07000d;
        public static final int input=0x7f070001;
        public static final int mix=0x7f070020;
        public static final int needitem=0x7f07000e;
        public static final int needkey=0x7f07000f;
        public static final int newpassword=0x7f07001b;
        public static final int number=0x7f070002;
        public static final int passoword=0x7f070018;
        public static final int passworderror=0x7f070010;
        public static final int passwordwrong=0x7f070011;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        public static final int com_admob_android_ads_AdView_backgroundColor=1;
        public static final int com_admob_android_ads_AdView_isGoneWithoutAd=5;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        public static final int com_admob_android_ads_AdView_testing=0;
        public static final int com_admob_android_ads_AdView_textColor=2;
    }
}

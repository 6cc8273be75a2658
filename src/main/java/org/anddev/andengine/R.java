package org.anddev.andengine;

public final class R
{
    public static final class attr
    {
        public static final int draggerId = 2130771968;
    }


    public static final class drawable
    {
        public static final int btn_playlist_add = 2130837504;
        public static final int btn_playlist_delete = 2130837505;
        public static final int icmpmove = 2130837506;
        public static final int icon_iphone = 2130837507;
    }


    public static final class id
    {
        public static final int ImageView01 = 2131034112;
        public static final int ImageView02 = 2131034114;
        public static final int TextView01 = 2131034113;
    }


    public static final class layout
    {
        public static final int dragitem = 2130903040;
        public static final int main = 2130903041;
        public static final int songitem = 2130903042;
    }


    public static final class string
    {
        public static final int android_test_canceled = 2130968589;
        public static final int android_test_item_unavailable = 2130968591;
        public static final int android_test_purchased = 2130968590;
        public static final int android_test_refunded = 2130968592;
        public static final int app_name = 2130968577;
        public static final int billing_not_supported_message = 2130968580;
        public static final int billing_not_supported_title = 2130968579;
        public static final int buy = 2130968582;
        public static final int hello = 2130968576;
        public static final int items_for_sale = 2130968584;
        public static final int items_you_own = 2130968585;
        public static final int potions = 2130968588;
        public static final int recent_transactions = 2130968586;
        public static final int restoring_transactions = 2130968581;
        public static final int select_item = 2130968583;
        public static final int two_handed_sword = 2130968587;
        public static final int welcome = 2130968578;
    }


    public static final class styleable
    {
        public static final int[] DragNDropListView = { 2130771968 };
        public static final int DragNDropListView_draggerId = 0;
    }

}

package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

public final class R {
    public static final class attr {
        public static final int draggerId=0x7f010000;
    }
    public static final class drawable {
        public static final int btn_playlist_add=0x7f020000;
        public static final int btn_playlist_delete=0x7f020001;
        public static final int icmpmove=0x7f020002;
        public static final int icon_iphone=0x7f020003;
    }
    public static final class id {
        public static final int ImageView01=0x7f050000;
        public static final int ImageView02=0x7f050002;
        public static final int TextView01=0x7f050001;
    }
    public static final class layout {
        public static final int dragitem=0x7f030000;
        public static final int main=0x7f030001;
        public static final int songitem=0x7f030002;
    }
    public static final class string {
        public static final int android_test_canceled=0x7f04000d;
        public static final int android_test_item_unavailable=0x7f04000f;
        public static final int android_test_purchased=0x7f04000e;
        public static final int android_test_refunded=0x7f040010;
        public static final int app_name=0x7f040001;
        public static final int billing_not_supported_message=0x7f040004;
        public static final int billing_not_supported_title=0x7f040003;
        public static final int buy=0x7f040006;
        public static final int hello=0x7f040000;
        public static final int items_for_sale=0x7f040008;
        public static final int items_you_own=0x7f040009;
        public static final int potions=0x7f04000c;
        public static final int recent_transactions=0x7f04000a;
        public static final int restoring_transactions=0x7f040005;
        public static final int select_item=0x7f040007;
        public static final int two_handed_sword=0x7f04000b;
        public static final int welcome=0x7f040002;
    }
    public static final class styleable {
        /** Attributes that can be used with a DragNDropListView.
         	<p>Includes the following attributes:</p>
         	<table>
         	<colgroup align="left" />
         	<colgroup align="left" />
         	<tr><th>Attribute</th><th>Description</th></tr>
         	<tr><td><code>{@link #DragNDropListView_draggerId org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker:draggerId}</code></td><td></td></tr>
         	</table>
           @see #DragNDropListView_draggerId
         */
        public static final int[] DragNDropListView = {
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.R.attr#draggerId}
          attribute's value can be found in the {@link #DragNDropListView} array.


          <p>Must be a reference to another
         	resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
         	or to a theme attribute in the form
         	"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
           @attr name org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker:draggerId
         */
        public static final int DragNDropListView_draggerId = 0;
    };
}

/*
 * Maps this app's data-binding layouts to their generated binding classes and back again.
 * `getDataBinder` takes a layout resource id and binds the given view with the matching class.
 * `getLayoutId` turns a view tag of the form "layout/<name>_0" into that layout's id.
 * `convertBrIdToString` turns a numeric binding id into its property name by looking it up in a
 * fixed array. The same 24 layouts appear in both switches, so a new layout needs a case in each.
 * The methods share no mutable state.
 */
package android.databinding;

import android.view.View;

import com.zenvafen.tictalktutor.databinding.ActivityAboutUsBinding;
import com.zenvafen.tictalktutor.databinding.ActivityAppointmentListBinding;
import com.zenvafen.tictalktutor.databinding.ActivityCallPriceBinding;
import com.zenvafen.tictalktutor.databinding.ActivityDisplayWebviewBinding;
import com.zenvafen.tictalktutor.databinding.ActivityEditInfoBinding;
import com.zenvafen.tictalktutor.databinding.ActivityFansListBinding;
import com.zenvafen.tictalktutor.databinding.ActivityLoginBinding;
import com.zenvafen.tictalktutor.databinding.ActivityMainBinding;
import com.zenvafen.tictalktutor.databinding.ActivityPracticeHistoryBinding;
import com.zenvafen.tictalktutor.databinding.ActivitySelectTagBinding;
import com.zenvafen.tictalktutor.databinding.ActivityShareBinding;
import com.zenvafen.tictalktutor.databinding.ActivityUserBalanceBinding;
import com.zenvafen.tictalktutor.databinding.ActivityVoiceCallBinding;
import com.zenvafen.tictalktutor.databinding.ActivityVoiceIntroduceBinding;
import com.zenvafen.tictalktutor.databinding.ActivityWithdrawBinding;
import com.zenvafen.tictalktutor.databinding.ActivityWithdrawResponseBinding;
import com.zenvafen.tictalktutor.databinding.FragmentAppointmentListBinding;
import com.zenvafen.tictalktutor.databinding.FragmentUserInfoBinding;
import com.zenvafen.tictalktutor.databinding.ItemBillListContentAudioBinding;
import com.zenvafen.tictalktutor.databinding.ItemBillListContentInviteBinding;
import com.zenvafen.tictalktutor.databinding.ItemBillListContentRechargeBinding;
import com.zenvafen.tictalktutor.databinding.ItemBillListHeaderBinding;
import com.zenvafen.tictalktutor.databinding.ItemFansListBinding;
import com.zenvafen.tictalktutor.databinding.ItemPracticeHistoryBinding;

class DataBinderMapper {

    public DataBinderMapper() {
    }

    /**
     * Keeping the names in a nested class means the array is built only when that class is first
     * used, on the first call to `convertBrIdToString`, not when the mapper loads.
     */
    private static class InnerBrLookup {
        /**
         * An entry's position is its numeric id: 28 entries, indices 0 to 27. "_all" sits at 0 and
         * the rest follow in alphabetical order, so inserting a name shifts the id of every name
         * after it.
         */
        static String[] sKeys = {"_all", "appointmentAmount", "audioPrice", "avatar", "balance", "billData", "countryId", "duration", "fansAmount", "followed", "followersAmount", "followingAmount", "gender", "id", "name", "nickname", "personTime", "practiceTimes", "price", "rate", "slogan", "stars", "state", "student", "textIntroduction", "trialPrice", "tutor", "voiceIntroduction"};
    }

    static final int TARGET_MIN_SDK = 16;

    /**
     * Looks up the layout id and calls the static `bind` of the matching binding class, passing
     * the view and the binding component straight through; the class chosen depends only on
     * `layoutId`.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        ViewDataBinding binding = null;
        // Java needs constant expressions for case labels, so each `R.layout` field used here must
        // be a compile-time constant. An id that matches no case leaves `binding` at null.
        switch (layoutId) {
            case com.zenvafen.tictalktutor.R.layout.activity_about_us:
                binding = ActivityAboutUsBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.activity_appointment_list:
                binding = ActivityAppointmentListBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.activity_call_price:
                binding = ActivityCallPriceBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.activity_display_webview:
                binding = ActivityDisplayWebviewBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.activity_edit_info:
                binding = ActivityEditInfoBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.activity_fans_list:
                binding = ActivityFansListBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.activity_login:
                binding = ActivityLoginBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.activity_main:
                binding = ActivityMainBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.activity_practice_history:
                binding = ActivityPracticeHistoryBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.activity_select_tag:
                binding = ActivitySelectTagBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.activity_share:
                binding = ActivityShareBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.activity_user_balance:
                binding = ActivityUserBalanceBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.activity_voice_call:
                binding = ActivityVoiceCallBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.activity_voice_introduce:
                binding = ActivityVoiceIntroduceBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.activity_withdraw:
                binding = ActivityWithdrawBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.activity_withdraw_response:
                binding = ActivityWithdrawResponseBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.fragment_appointment_list:
                binding = FragmentAppointmentListBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.fragment_user_info:
                binding = FragmentUserInfoBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.item_bill_list_content_audio:
                binding = ItemBillListContentAudioBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.item_bill_list_content_invite:
                binding = ItemBillListContentInviteBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.item_bill_list_content_recharge:
                binding = ItemBillListContentRechargeBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.item_bill_list_header:
                binding = ItemBillListHeaderBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.item_fans_list:
                binding = ItemFansListBinding.bind(view, bindingComponent);
                break;
            case com.zenvafen.tictalktutor.R.layout.item_practice_history:
                binding = ItemPracticeHistoryBinding.bind(view, bindingComponent);
                break;
        }
        // Null here means the id is not one of the 24 layouts listed above.
        return binding;
    }

    /**
     * Multi-view overload: no layout is handled here, so it returns null for any views and any id.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Inverse of the layout switch, keyed by tag text instead of resource id. The order of the
     * cases does not matter, because a string switch matches exactly.
     */
    int getLayoutId(String tag) {
        // A string switch on null throws NullPointerException, so a view with no tag is answered
        // with 0 before the switch runs.
        if (tag == null) {
            return 0;
        }
        // A tag is the layout file name between the "layout/" prefix and the "_0" suffix. For
        // example, "layout/activity_login_0" yields `R.layout.activity_login`;
        // "layout/activity_login" without the suffix matches nothing.
        switch (tag) {
            case "layout/activity_withdraw_0":
                return com.zenvafen.tictalktutor.R.layout.activity_withdraw;
            case "layout/fragment_appointment_list_0":
                return com.zenvafen.tictalktutor.R.layout.fragment_appointment_list;
            case "layout/activity_withdraw_response_0":
                return com.zenvafen.tictalktutor.R.layout.activity_withdraw_response;
            case "layout/activity_fans_list_0":
                return com.zenvafen.tictalktutor.R.layout.activity_fans_list;
            case "layout/activity_appointment_list_0":
                return com.zenvafen.tictalktutor.R.layout.activity_appointment_list;
            case "layout/activity_voice_call_0":
                return com.zenvafen.tictalktutor.R.layout.activity_voice_call;
            case "layout/activity_practice_history_0":
                return com.zenvafen.tictalktutor.R.layout.activity_practice_history;
            case "layout/activity_display_webview_0":
                return com.zenvafen.tictalktutor.R.layout.activity_display_webview;
            case "layout/activity_user_balance_0":
                return com.zenvafen.tictalktutor.R.layout.activity_user_balance;
            case "layout/item_bill_list_content_audio_0":
                return com.zenvafen.tictalktutor.R.layout.item_bill_list_content_audio;
            case "layout/item_fans_list_0":
                return com.zenvafen.tictalktutor.R.layout.item_fans_list;
            case "layout/activity_login_0":
                return com.zenvafen.tictalktutor.R.layout.activity_login;
            case "layout/fragment_user_info_0":
                return com.zenvafen.tictalktutor.R.layout.fragment_user_info;
            case "layout/item_practice_history_0":
                return com.zenvafen.tictalktutor.R.layout.item_practice_history;
            case "layout/activity_main_0":
                return com.zenvafen.tictalktutor.R.layout.activity_main;
            case "layout/activity_about_us_0":
                return com.zenvafen.tictalktutor.R.layout.activity_about_us;
            case "layout/item_bill_list_header_0":
                return com.zenvafen.tictalktutor.R.layout.item_bill_list_header;
            case "layout/activity_call_price_0":
                return com.zenvafen.tictalktutor.R.layout.activity_call_price;
            case "layout/item_bill_list_content_recharge_0":
                return com.zenvafen.tictalktutor.R.layout.item_bill_list_content_recharge;
            case "layout/activity_share_0":
                return com.zenvafen.tictalktutor.R.layout.activity_share;
            case "layout/item_bill_list_content_invite_0":
                return com.zenvafen.tictalktutor.R.layout.item_bill_list_content_invite;
            case "layout/activity_voice_introduce_0":
                return com.zenvafen.tictalktutor.R.layout.activity_voice_introduce;
            case "layout/activity_select_tag_0":
                return com.zenvafen.tictalktutor.R.layout.activity_select_tag;
            case "layout/activity_edit_info_0":
                return com.zenvafen.tictalktutor.R.layout.activity_edit_info;
        }
        // An unknown tag returns the same 0 as a null tag, so callers cannot tell the two apart.
        return 0;
    }

    /**
     * Indexes straight into the name array; a negative or too-large id gives null instead of an
     * `ArrayIndexOutOfBoundsException`.
     */
    String convertBrIdToString(int br) {
        // out-of-range ids have no name
        if (br < 0 || br >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // Example: id 0 gives "_all", 4 gives "balance", 27 gives "voiceIntroduction"; 28 was
        // already turned away by the bounds check.
        return InnerBrLookup.sKeys[br];
    }

}

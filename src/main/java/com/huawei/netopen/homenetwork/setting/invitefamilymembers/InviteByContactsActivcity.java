/*
 * Lists the phone's address-book contacts so the user can pick some and invite them to share the
 * home gateway. Each time the screen resumes, it shows a loading indicator and asks MemberManager
 * for the current members, keeping their phone numbers in phoneNumbers. It then reads the contacts
 * on a background thread, cleans each number and gives it an index letter and pinyin data.
 * Contacts go through ContactFilter when member numbers are known, and the result is posted back
 * to the UI thread. The search box filters contactList into the adapter, and the side bar jumps to
 * a letter section. inviteContacts sends the chosen contacts to the gateway-sharing service and
 * reports the result in a toast.
 */
package com.huawei.netopen.homenetwork.setting.invitefamilymembers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.base.lib.common.core.adapter.ContactAdapter;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import app.base.lib.common.core.data.MemberManager;
import com.huawei.netopen.common.log.Logger;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.common.utils.ErrorMessageUtils;
import com.huawei.netopen.common.utils.TextUtil;
import com.huawei.netopen.homenetwork.common.utils.ThreadUtils;
import com.huawei.netopen.homenetwork.common.utils.ToastUtils;
import com.huawei.netopen.homenetwork.common.view.EditTextWithClear;
import com.huawei.netopen.homenetwork.common.view.SideBar;
import com.huawei.netopen.homenetwork.home.HomeStateUtils;
import com.huawei.netopen.homenetwork.setting.filter.ContactFilter;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.user.IUserService;
import com.huawei.netopen.mobile.sdk.service.user.pojo.AccountType;
import com.huawei.netopen.mobile.sdk.service.user.pojo.MemberInfo;
import com.huawei.netopen.mobile.sdk.service.user.pojo.SendType;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ShareGatewayAccount;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ShareGatewayAccountResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ShareGatewayParam;
import com.huawei.netopen.mobile.sdk.service.user.pojo.ShareGatewayResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jordan.umniah.uconnect.R;

public class InviteByContactsActivcity extends UIActivity {
    public static final String TAG = InviteByContactsActivcity.class
            .getName();
    private ListView contactListView;

    private ImageView searchButton;

    private EditTextWithClear filterEdt;

    /**
     * Matches runs of CJK ideographs from U+4E00 to U+9FA5. getPinyinInfo splits sort keys on this
     * pattern, so the Chinese characters are dropped and only the Latin pieces between them are
     * kept.
     */
    private static final String CHINESE_PATTERN = "[\\u4E00-\\u9FA5]+";

    /**
     * Reacts only to the top-left icon, which closes the screen; a click on any other view id does
     * nothing.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_top_left:
                    InviteByContactsActivcity.this.finish();
                    break;
                default:
                    break;

            }

        }
    }

    /**
     * Dismisses the loading indicator that onResume shows, then loads the contacts whether or not
     * member numbers were refreshed. Because loadContacts runs only after this callback, its
     * filtering step sees the member numbers from this query.
     */
    private void loadMembersThenContacts() {
        MemberManager.getInstance().queryMembers(new MemberManager.MemberQueryCallBack() {
            public void onSuccess(List<MemberInfo> memberList, boolean loadShare) {
                InviteByContactsActivcity.this.dismissLoading();
                if (loadShare) {
                    // The list is cleared before it is refilled, so numbers from an earlier resume
                    // don't pile up; when loadShare is false the previous numbers are kept.
                    phoneNumbers.clear();
                    for (MemberInfo member : memberList) {
                        phoneNumbers.add(member.getPhone());
                    }

                }
                loadContacts();
            }
        });
    }

    /**
     * 加载联系人信息
     */
    private void loadContacts() {
        // The contacts provider query and the cursor loop run off the main thread, and only the
        // finished list comes back to the UI thread.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // 查询通讯录中的电话号码
                Cursor cursor = getApplicationContext()
                        .getContentResolver()
                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                new String[]{
                                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,

                                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                                        ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY},
                                null, null, "sort_key COLLATE LOCALIZED ASC");
                // A null or empty cursor returns without posting anything, so the adapter keeps
                // whatever it was showing before.
                if (null == cursor || cursor.getCount() == 0) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return;
                }
                // 获取电话号码
                int phoneNumberColumn = cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                // 获取联系人名字
                int phoneNameColumn = cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                // The sort key is used twice, once for the index letter and once for the pinyin
                // initials and full spelling used by the search.
                int sortKeyIndex = cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
                List<SortModel> contacts = new ArrayList<SortModel>();
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // 清除电话号码中的特殊字符，保留开头的“+”
                        String phoneName = cursor.getString(phoneNameColumn);
                        String phoneNumber = cursor
                                .getString(phoneNumberColumn);
                        phoneNumber = cleanNumber(phoneNumber);
                        // A number that is empty after cleaning, for example one made only of
                        // punctuation, is skipped so it never reaches the list.
                        if (TextUtils.isEmpty(phoneNumber)) {
                            continue;
                        }
                        String sortKey = cursor.getString(sortKeyIndex);
                        SortModel sortModel = new SortModel(phoneName,
                                phoneNumber, sortKey);
                        String sortLetter = getSortKeyLetter(sortKey);
                        // A null or blank sort key gives no letter, so the letter is taken from
                        // the pinyin of the display name instead.
                        if (sortLetter == null) {
                            sortLetter = getFirstLetter(phoneName);
                        }
                        sortModel.setSortLetter(sortLetter);
                        sortModel.setPinyinInfo(getPinyinInfo(sortKey));
                        contacts.add(sortModel);
                    }
                }
                // The cursor is closed before the filtering and the hand-off to the UI thread,
                // because nothing after this point reads it.
                cursor.close();
                // 过滤掉已经添加为共享用户的联系人
                if (!phoneNumbers.isEmpty()) {
                    List<SortModel> filteredContactList = ContactFilter
                            .getInstance().filter(contacts,
                                    new ContactSelectCallback(InviteByContactsActivcity.this));

                    contacts.clear();
                    contacts.addAll(filteredContactList);
                }

                // Views may only be changed on the UI thread, so the finished list is passed to a
                // runnable that runs there.
                runOnUiThread(new RefreshContactsRunnable(InviteByContactsActivcity.this, contacts));
            }
        });
    }

    /**
     * Codes "165" and "166" map to local string resources, and "101" maps through
     * ErrorMessageUtils. Any other code is returned as it is, so "200" is shown to the user as
     * "200".
     */
    private String translateError(String errorCode) {
        String errorString = errorCode;
        if ("165".equals(errorCode)) {
            errorString = getResources().getString(R.string.error_165);

        } else if ("166".equals(errorCode)) {
            errorString = getResources().getString(R.string.error_166);
        } else if ("101".equals(errorCode)) {
            errorString = ErrorMessageUtils.getErrorMessage(errorCode);
        }
        return errorString;
    }

    /**
     * Filled in the member-query callback and read by the background task in loadContacts; when it
     * is empty, that task skips the contact filter.
     */
    final List<String> phoneNumbers = new ArrayList<>();

    /**
     * A null name gives "#". Otherwise the name is converted with PinyinHelper, and its first
     * character is used only when the converted text is longer than one character and is a letter
     * from A to Z. A result of length 0 or 1, or one that starts with another character, stays
     * "#".
     */
    private static String getFirstLetter(String name) {
        if (name == null) {
            return "#";
        }
        String value = PinyinHelper.getInstance().toPinyin(name);
        String firstLetter = "#";
        if (value.length() > 1) {
            firstLetter = value.substring(0, 1).toUpperCase(Locale.ENGLISH);
            if (firstLetter.matches("[A-Z]")) {
                firstLetter = firstLetter.toUpperCase(Locale.ENGLISH);
            } else {
                firstLetter = "#";
            }
        }
        return firstLetter;
    }

    /**
     * Returns null for a null or blank key so that the caller falls back to the name. Otherwise it
     * returns the upper-cased first character after trimming, or "#" if that character is not A to
     * Z. For example, " zhang san" gives "Z" and "123" gives "#".
     */
    private static String getSortKeyLetter(String sortKey) {
        if (sortKey == null || "".equals(sortKey.trim())) {
            return null;
        }
        String firstLetter = sortKey.trim().substring(0, 1)
                .toUpperCase(Locale.ENGLISH);
        if (firstLetter.matches("[A-Z]")) {
            firstLetter = firstLetter.toUpperCase(Locale.ENGLISH);
        } else {
            firstLetter = "#";
        }
        return firstLetter;
    }

    /**
     * 根据输入框中的值来过滤联系人
     */
    private List<SortModel> filterContacts(String filterStr) {
        // The same contact is never added twice, because each branch checks filterContactList with
        // contains before adding it.
        List<SortModel> filterContactList = new ArrayList<SortModel>();
        // 以数字或+开头时按联系人号码进行匹配
        if (filterStr.matches("^([0-9]|[/+]).*")) {
            filterStr = filterStr.replaceAll("\\-|\\s", "");
            for (Iterator i = contactList.iterator(); i.hasNext(); ) {
                SortModel contact = (SortModel) i.next();
                boolean needToAdd = (contact.getNumber() != null && contact
                        .getNumber().contains(filterStr));
                if (needToAdd && !filterContactList.contains(contact)) {
                    filterContactList.add(contact);
                }
            }
        } else {
            for (Iterator i = contactList.iterator(); i.hasNext(); ) {
                SortModel contact = (SortModel) i.next();
                // In the name branch, contacts with a null number or name are left out of the
                // results.
                if (contact.getNumber() == null || contact.getName() == null) {
                    continue;
                }
                // All four tests ignore case: the name, the sort key with its spaces removed (so
                // "zhangsan" matches "zhang san"), the pinyin initials and the full pinyin. Any
                // single match is enough.
                boolean needToAdd = (contact.getName())
                        .toLowerCase(Locale.ENGLISH).contains(
                        filterStr.toLowerCase(Locale.ENGLISH))
                        || contact
                        .getSortKey()
                        .toLowerCase(Locale.ENGLISH)
                        .replace(" ", "")
                        .contains(
                                filterStr.toLowerCase(Locale.ENGLISH))
                        || contact.getPinyinInfo().initials.toLowerCase(
                        Locale.ENGLISH).contains(
                        filterStr.toLowerCase(Locale.ENGLISH))
                        || contact.getPinyinInfo().fullPinyin.toLowerCase(
                        Locale.ENGLISH).contains(
                        filterStr.toLowerCase(Locale.ENGLISH));
                if (needToAdd && !filterContactList.contains(contact)) {
                    filterContactList.add(contact);
                }
            }
        }

        return filterContactList;
    }

    /**
     * Keeps a leading "+" by removing it before the pattern runs, since the pattern also strips
     * "+", and adding it back at the end. A null or empty input is returned as it is. Example:
     * "+86 138-0000.1234" becomes "+8613800001234".
     */
    public static String cleanNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }
        String prefix = "";
        // Holds only the first character, which is checked for a leading "+".
        String suffix = phoneNumber.substring(0, 1);
        if ("+".equals(suffix)) {
            phoneNumber = phoneNumber.substring(1);
            prefix = "+";
        }
        // The class holds ASCII punctuation together with full-width Chinese punctuation. Letters,
        // digits and spaces are not in it; spaces are removed on the next lines.
        String regEx = "[`~!@#$%^&*()=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？-]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(phoneNumber);
        String temp = m.replaceAll("");
        String out = temp.trim().replace(" ", "");
        return prefix + out;
    }

    SideBar sideBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_family_by_contacts;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets up the title bar, the list, the side bar and the search box. The adapter is given
        // contactList itself, and the text watcher below swaps the adapter between filtered
        // results and that full list.
        findViewById(R.id.iv_top_left).setOnClickListener(
                new BackClickListener());
        findViewById(R.id.iv_top_right).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.iv_top_title))
                .setText(R.string.invite_contacts);
        contactListView = findViewById(R.id.choose_family_list);
        searchButton = (ImageView) findViewById(R.id.choose_search_btn);
        contactListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        filterEdt = (EditTextWithClear) findViewById(R.id.txt_filter_edit);
        filterEdt.setHint(R.string.SearchText);
        TextView dialog = (TextView) findViewById(R.id.txt_dialog);
        sideBar.setTextDialog(dialog);
        sideBar
                .setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // The first character of the touched letter is used as the section key. A
                        // position of -1 means no contact is in that section, so the list does not
                        // move.
                        int position = adapter.getPositionForSection(s
                                .charAt(0));
                        if (position != -1) {
                            contactListView.setSelection(position);
                        }

                    }
                });
        // The list starts empty here, so the sort has nothing to reorder.
        contactList = new ArrayList<SortModel>();
        pinyinComparator = new PinyinComparator();
        Collections.sort(contactList, pinyinComparator);
        adapter = new ContactAdapter(this, contactList);
        contactListView.setAdapter(adapter);
        // The search button only shows or hides the soft keyboard; the filtering itself runs from
        // the text watcher.
        searchButton.setOnClickListener((v) -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInputFromWindow(searchButton.getWindowToken(), 0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        });
        filterEdt.getEdtInput().addTextChangedListener(
                new TextUtil.CommonTextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {

                        String filterStr = filterEdt.getInputText();
                        // Any non-empty query gives a freshly filtered list; an empty query gives
                        // back the full contactList.
                        if (filterStr.length() > 0) {

                            // 过滤出需要显示的Item并更新ListView
                            List<SortModel> filteredContacts = filterContacts(filterStr);

                            adapter.updateData((ArrayList<SortModel>) filteredContacts);
                        } else {
                            adapter.updateData(contactList);
                        }
                        // The list scrolls to the top after every change, so the first match is
                        // always visible.
                        contactListView.setSelection(0);
                    }


                });
    }

    List<SortModel> contactList;

    ContactAdapter adapter;

    /**
     * Builds one phone account per chosen contact, with the name as the comment and the number as
     * the account. It then asks the user service to share the gateway whose MAC is stored under
     * the "mac" preference. The loading indicator is dismissed both on a result and on an
     * exception.
     */
    public void inviteContacts(final List<Contact> choosedContactList) {
        InviteByContactsActivcity.this.showLoading();
        final String gatewayMac = BaseSharedPreferences.getString("mac");
        final List<ShareGatewayAccount> accountsInfoList = new ArrayList<>();
        for (final Contact contact : choosedContactList) {
            ShareGatewayAccount accountInfo = new ShareGatewayAccount();
            accountInfo.setComment(contact.getName());
            accountInfo.setAccount(contact.getNumber());
            accountsInfoList.add(accountInfo);
        }
        final ShareGatewayParam param = new ShareGatewayParam();
        param.setAccountType(AccountType.PHONE);
        param.setSendType(SendType.PHONE);
        param.setAccountInfoList(accountsInfoList);
        HwNetopenMobileSDK.getService(IUserService.class).shareGateway(gatewayMac, param, new Callback<ShareGatewayResult>() {
            @Override
            public void handle(ShareGatewayResult result) {
                InviteByContactsActivcity.this.dismissLoading();
                if (result.isSuccess()) {
                    List<ShareGatewayAccountResult> successList = result.getSuccessList();
                    List<ShareGatewayAccountResult> failList = result.getFailList();
                    // Only a result with no successes and at least one failure shows an error, and
                    // only the first failure reason is shown. With two contacts, one succeeding
                    // and one failing, the success toast appears and the home is marked as
                    // invited.
                    if (successList.isEmpty() && !failList.isEmpty()) {
                        Logger.warn(TAG, "shareGateway,FailedReason：" + failList.get(0).getFailedReason());
                        ToastUtils.show(InviteByContactsActivcity.this, translateError(failList.get(0).getFailedReason()));
                    } else {
                        ToastUtils.show(InviteByContactsActivcity.this, R.string.invite_success);
                        HomeStateUtils.markInvited(InviteByContactsActivcity.this, true);
                    }
                } else {
                    // A result flagged as unsuccessful shows a generic failure message, without
                    // looking at the per-account lists.
                    ToastUtils.show(InviteByContactsActivcity.this, R.string.operate_failed);
                }
            }

            @Override
            public void exception(ActionException exception) {
                Logger.error(TAG, "shareGateway", exception);
                InviteByContactsActivcity.this.dismissLoading();
                // On an exception, the service's error code is turned into a message through
                // ErrorMessageUtils.
                ToastUtils.show(InviteByContactsActivcity.this, ErrorMessageUtils.getErrorMessage(exception
                        .getErrorCode()));
            }
        });
    }

    PinyinComparator pinyinComparator = new PinyinComparator();

    /**
     * A null or empty key returns a fresh PinyinInfo unchanged. Otherwise spaces are removed, the
     * key is split on runs of Chinese characters, and each non-empty piece adds its first
     * character to initials and its whole text to fullPinyin. For example, "张 ZHANG 三 SAN" becomes
     * "张ZHANG三SAN", splits into "", "ZHANG" and "SAN", and gives initials "ZS" and fullPinyin
     * "ZHANGSAN".
     */
    public PinyinInfo getPinyinInfo(String str) {
        PinyinInfo pinyinInfo = new PinyinInfo();
        if (str == null || str.length() <= 0) {
            return pinyinInfo;
        }
        str = str.replace(" ", "");
        String[] retStr = str.split(CHINESE_PATTERN);

        for (String strChild : retStr) {
            if (strChild.length() > 0) {
                pinyinInfo.initials += strChild.charAt(0);
                pinyinInfo.fullPinyin += strChild;
            }
        }
        return pinyinInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 49 is handled: a RESULT_OK closes this screen as well. Any other
        // request code or result code is ignored.
        switch (requestCode) {
            case 49:
                if (Activity.RESULT_OK == resultCode) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Members and contacts are reloaded on every resume, so members added in the meantime are
        // filtered out. The loading indicator shown here is dismissed in the member-query
        // callback.
        InviteByContactsActivcity.this.showLoading();
        loadMembersThenContacts();
    }
}

/*
 * Shows a country or region picker with area codes. initData builds sorted entries from two
 * parallel string resource arrays and puts a header row before each new initial letter.
 * listCountryCode holds only the real entries, and the search filter rebuilds the headers from it.
 * The letter bar scrolls to a header, and tapping an entry stores it in Application and goes back.
 * Header rows carry only an initial and have empty name and code; every handler tells them apart
 * by that test.
 */
package com.yh.vfit.ui.module.account.country;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.user.CountryCode;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.CharacterParserUtils;
import com.yh.vfit.views.EnglishLettersView;
import com.yh.vfit.views.MyEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import listener.ActivityCallback;

public class CountryOrRegionFragment extends BaseImmersiveFragment implements ActivityCallback, TextView.OnEditorActionListener, MyEditText.OnTextChangedListener, EnglishLettersView.OnSelectEnglishLettersListener {


    @BindView(R.id.rv_country_or_region)
    RecyclerView rv_country_or_region;
    @BindView(R.id.v_english_letter)
    EnglishLettersView v_english_letter;
    @BindView(R.id.tv_area_num)
    TextView tv_area_num;
    @BindView(R.id.edt_search_area_code)
    MyEditText edt_search_area_code;

    private BaseImmersiveActivity baseImmersiveActivity;

    private CountryOrRegionAdapter countryOrRegionAdapter;
    /**
     * Sorted country entries without header rows; this is the source for every search.
     */
    private List<CountryCode> listCountryCode;

    @NonNull
    @Override
    public String getLogTag() {
        return CountryOrRegionFragment.class.getSimpleName();
    }

    @Override
    public void initData() {
        String[] rawCountryName = getResources().getStringArray(R.array.CountryName);
        String[] rawCountryCode = getResources().getStringArray(R.array.CountryCode);
        listCountryCode = new ArrayList<>();
        // The two arrays are paired by index, so entry i of CountryName belongs with entry i of
        // CountryCode.
        for (int i = 0; i < rawCountryName.length; i++) {
            String name = rawCountryName[i];
            String code = rawCountryCode[i];
            String capitalChar;
            // In a Chinese locale the initial is the upper-cased first pinyin letter of the first
            // character. Otherwise it is the name's first character, which is not upper-cased.
            if(Locale.getDefault().getLanguage().contains("zh")){//表示中文
                capitalChar = CharacterParserUtils.getPinyin(name.substring(0,1)).substring(0,1).toUpperCase();
            }else{
                capitalChar = name.substring(0,1);//英文
            }
            listCountryCode.add(new CountryCode(name,code,capitalChar));
        }
        // A fresh CountryCode serves as the comparator that orders the list.
        Collections.sort(listCountryCode, new CountryCode());

        String currentCapital = "";
        for(CountryCode item : listCountryCode){
            // A header is added whenever the initial changes. Example: sorted Albania(A),
            // Algeria(A), Belgium(B) becomes [A], Albania, Algeria, [B], Belgium.
            if(!currentCapital.equals(item.getInitialUpperCase())){
                countryOrRegionAdapter.addData(new CountryCode(item.getInitialUpperCase()));
                currentCapital = item.getInitialUpperCase();
            }
            countryOrRegionAdapter.addData(item);
        }
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_country_or_region, container, false);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        baseImmersiveActivity = (BaseImmersiveActivity) getActivity();
        // The title is set only while the host activity is still alive.
        if (baseImmersiveActivity != null && !baseImmersiveActivity.isFinishing()) {
            baseImmersiveActivity.setTitleRes(R.string.select_country_or_region);
        }

        CountryCode countryCode = Application.getInstance().getCountryCode();
        // The label starts with the country currently stored in Application.
        tv_area_num.setText(String.format("%s  %s", countryCode.getName(), countryCode.getCode()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_country_or_region.setLayoutManager(layoutManager);
        countryOrRegionAdapter = new CountryOrRegionAdapter(R.layout.item_country_code);
        rv_country_or_region.setAdapter(countryOrRegionAdapter);
        countryOrRegionAdapter.setOnItemClickListener(this);

        v_english_letter.setOnSelectEnglishLettersListener(this);

        edt_search_area_code.setOnTextChangedListener(this);
        edt_search_area_code.setOnEditorActionListener(this);
    }

    @Override
    public void onLetterSelected(String letter) {
        List<CountryCode> data = countryOrRegionAdapter.getData();
        int position = -1;
        for (int i = 0;i<data.size();i++){
            CountryCode item = data.get(i);
            // Only header rows are matched, so the list jumps to the start of a letter group.
            if(TextUtils.isEmpty(item.getName()) && TextUtils.isEmpty(item.getCode())){
                if(letter.equals(item.getInitialUpperCase())){
                    position = i;
                    break;
                }
            }
        }
        // With no group for this letter, the search recurses with the letter bar's next letter. It
        // stops when the bar returns an empty value, and then the list does not move.
        if(position == -1){
            String nextLetter = v_english_letter.getNextLetter(letter);
            if(TextUtils.isEmpty(nextLetter))
                return;
            onLetterSelected(nextLetter);
        }else{
            rv_country_or_region.scrollToPosition(position);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) rv_country_or_region.getLayoutManager();
            if(mLayoutManager != null){
                // scrollToPositionWithOffset with offset 0 places the header at the very top,
                // which scrollToPosition alone does not promise.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        CountryCode item = countryOrRegionAdapter.getItem(position);
        // Taps on header rows are ignored; a real entry becomes the app-wide country code and
        // closes the picker.
        if (item != null && !(TextUtils.isEmpty(item.getName()) && TextUtils.isEmpty(item.getCode()))) {
            Application.getInstance().setCountryCode(item);
            tv_area_num.setText(String.format("%s  %s", item.getName(), item.getCode()));
            goBack();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key applies the filter right away. The return value still comes from the edit
        // text's own handler.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onContentChanged(edt_search_area_code);
        }
        return edt_search_area_code.onEditorAction(v, actionId, event);
    }

    @Override
    public void onContentChanged(MyEditText myEditText) {
        // Filters the stored entries by the typed text against code, name, pinyin abbreviation and
        // full pinyin. The match is case-sensitive, and empty text keeps every entry because
        // contains("") is true.
        String content = myEditText.getContent();
        List<CountryCode> data = new ArrayList<CountryCode>();
        String currentCapital = "";
        for (CountryCode item : listCountryCode) {
            String code = item.getCode();
            String name = item.getName();
            if(TextUtils.isEmpty(code) || TextUtils.isEmpty(name))
                continue;
            boolean contain = code.contains(content) || name.contains(content);
            if(CharacterParserUtils.getPinyinAbbreviation(name).contains(content))
                contain = true;
            String pinyin = CharacterParserUtils.getPinyin(name);
            if(pinyin.contains(content)){
                contain = true;
            }
            if(contain){
                // Headers are rebuilt with the same initial-change rule as initData, so only
                // letters with a match keep a header.
                if(!currentCapital.equals(item.getInitialUpperCase())){
                    data.add(new CountryCode(item.getInitialUpperCase()));
                    currentCapital = item.getInitialUpperCase();
                }
                data.add(item);
            }
        }
        // Replaces the adapter's whole list, so earlier search results do not pile up.
        countryOrRegionAdapter.setList(data);
    }
}

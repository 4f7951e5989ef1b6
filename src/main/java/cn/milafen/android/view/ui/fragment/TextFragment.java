/*
 * Shows the text of the first entry from the "text" argument and copies it to the clipboard when
 * the save button is tapped. onCreateView inflates the layout and reads the list, then initView
 * chooses between the text and a placeholder. Nothing is injected here, so setupFragmentComponent
 * is left empty.
 */
package cn.milafen.android.view.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.milafen.android.R;
import cn.milafen.android.databinding.FragmentTextBinding;
import cn.milafen.android.di.app.AppComponent;
import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.util.ClipUtils;
import cn.milafen.android.util.MToast;
import cn.milafen.android.view.ui.BaseFragment;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TextFragment extends BaseFragment implements View.OnClickListener {

    private FragmentTextBinding binding;

    private List<MaterialEntity> txtList = new ArrayList<>();

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_text, container, false);
        // Unchecked cast of the serializable argument. The fragment must be created with
        // arguments, since getArguments() is dereferenced directly.
        txtList = (List<MaterialEntity>) getArguments().getSerializable("text");
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // No list, an empty list and a first entry with empty content are treated alike: the
        // material area is hidden and a placeholder is shown.
        if (txtList == null || txtList.size() == 0 || StringUtils.isEmpty(txtList.get(0).getContent())) {
            binding.rlMaterial.setVisibility(View.GONE);
            binding.tvNoText.setVisibility(View.VISIBLE);
        } else {
            binding.rlMaterial.setVisibility(View.VISIBLE);
            binding.tvNoText.setVisibility(View.GONE);
            // Only the first entry's content is ever shown or copied in this class.
            binding.tvText.setText(txtList.get(0).getContent());
        }
        // The button listener is attached whether the text or the placeholder is showing.
        setListener();
    }

    private void setListener() {
        binding.btnSavePhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save_phone) {
            //复制文案到粘贴板
            if (txtList != null) {
                // The clipboard service comes from the host activity, so the fragment must be
                // attached when this runs.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipUtils.getInstance().copyClip(txtList.get(0).getContent(), cmb);
                // Reads the clipboard back and shows the success toast only when it equals the
                // copied text. A mismatch shows nothing.
                if (ClipUtils.getInstance().getClipContent(cmb).equals(txtList.get(0).getContent())) {
                    MToast.showImageSuccessToast(getActivity(), "内容已复制");
                }
            }
        }
    }

}

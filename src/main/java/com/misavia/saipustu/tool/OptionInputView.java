/*
 * Shows one input row with a done or undone status icon and the entered text, with a hint when
 * nothing is set. Each constructor inflates input_lay into this layout and lets xUtils fill the
 * @ViewInject fields, which setValue and getValue then use.
 */
package com.misavia.saipustu.tool;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;

import org.xutils.view.annotation.ViewInject;

/**
 * 考试输入修饰
 *
 */
public class OptionInputView extends LinearLayout {

    //实例
    @ViewInject(R.id.status_image)
    private ImageView statusImage;
    @ViewInject(R.id.content)
    private TextView contentText;

    public OptionInputView(Context context) {
        super(context);
        initView(context);
    }

    public OptionInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OptionInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化UI
     * @param context 传入上下文对象
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.input_lay, this, true);
        // Injection fills statusImage and contentText from the inflated views; setValue and
        // getValue depend on it.
        org.xutils.x.view().inject(view);
    }


    /**
     * 设置结果
     * @param value
     */
    public void setValue(String value) {
        statusImage.setImageDrawable(getResources().getDrawable(xStr.isNotEmpty(value) ? R.mipmap.mip_a_done :
                R.mipmap.mip_a_undone));
        contentText.setText(xStr.isNotEmpty(value) ? value : "");
        // When xStr.isNotEmpty(value) is false, the hint shows in place of the empty text, and
        // getValue returns an empty string, not the hint.
        if (!xStr.isNotEmpty(value)) {
            contentText.setHint("请点击输入");
        }
    }


    public String getValue() {
        return contentText.getText().toString();
    }



}

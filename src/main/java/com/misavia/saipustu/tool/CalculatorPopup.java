/*
 * Shows a bottom popup calculator that keeps the typed input as one string, expression, made of
 * operands with at most a split at one operator. The constructor inflates the layout and wires all
 * 18 keys to one shared CalcButtonListener, which is given this popup. appendInput grows the
 * expression under digit limits. evaluate and hasSecondOperand first refresh three operator flags
 * through updateOperatorFlags, then split the string at the first operator found in the order +,
 * ×, ÷, then the last minus. Results are printed with Locale.US, trimmed of trailing zeros and
 * switched to exponent form at ten or more characters.
 */
package com.misavia.saipustu.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misavia.saipustu.R;

import java.util.Locale;

/**
 * 计算器界面
 */
public class CalculatorPopup extends PopupWindow {

    /**
     * View passed to showAtLocation by toggle; it stays null until setAnchorView is called.
     */
    private View anchorView = null;
    private Activity activity = null;
    private View contentView = null;

    //数字
    private Button button0;
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button dotButton;
    //符号
    private Button clearButton;
    private Button percentButton;
    private Button plusButton;
    private Button minusButton;
    private Button multiplyButton;
    private Button divideButton;
    private Button equalsButton;
    //内容
    TextView resultView;
    /**
     * Current input, for example "12+3" or "-5×2"; a leading minus is the first operand's sign,
     * not an operator.
     */
    String expression = "";
    /**
     * When true, the next appendInput discards prevExpression, starts over with the pressed key
     * and clears the flag.
     */
    boolean justEvaluated = false;
    /**
     * The three flags are recomputed from expression by updateOperatorFlags at the start of
     * evaluate and hasSecondOperand, so their stored values are current only right after one of
     * those calls.
     */
    boolean hasLeadingNegativeOperator = false;
    boolean hasNegativeOperatorAfterFirst = false;
    boolean hasOperator = false;

    public CalculatorPopup(Context context) {
        // The context is cast, so the popup can only be built from an Activity; any other Context
        // throws ClassCastException.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 绑定视图
        contentView = inflater.inflate(R.layout.in_calcullator, null);
        bindViews(contentView);
        setContentView(contentView);
        //弹窗整个界面
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent background drawable, so only the layout's own drawing is visible.
        setBackgroundDrawable(new ColorDrawable(Color.argb(0x00, 0x00, 0x00, 0x00)));
        setAnimationStyle(R.style.btm_pop);
    }

    /**
     * 设置参考视图
     */
    public void setAnchorView(View view) {
        anchorView = view;
    }


    // 按键点击监听
    private Button.OnClickListener buttonClickListener ;

    /**
     * 绑定View
     * @param view
     */
    private void bindViews(View view) {
        // Created before bindClickListeners reads buttonClickListener; a single instance serves
        // every key.
        buttonClickListener = new CalcButtonListener(this);

        //内容
        resultView = (TextView)view.findViewById(R.id.cal_result);
        // The expression starts as whatever text the layout puts in cal_result.
        expression = resultView.getText().toString();
        //数字
        button0 = (Button)view.findViewById(R.id.cal_0);
        button1 = (Button)view.findViewById(R.id.cal_1);
        button2 = (Button)view.findViewById(R.id.cal_2);
        button3 = (Button)view.findViewById(R.id.cal_3);
        button4 = (Button)view.findViewById(R.id.cal_4);
        button5 = (Button)view.findViewById(R.id.cal_5);
        button6 = (Button)view.findViewById(R.id.cal_6);
        button7 = (Button)view.findViewById(R.id.cal_7);
        button8 = (Button)view.findViewById(R.id.cal_8);
        button9 = (Button)view.findViewById(R.id.cal_9);
        //符号
        dotButton = (Button)view.findViewById(R.id.cal_dot);
        clearButton = (Button)view.findViewById(R.id.cal_ac);
        percentButton = (Button)view.findViewById(R.id.cal_per);
        plusButton = (Button)view.findViewById(R.id.cal_p);
        minusButton = (Button)view.findViewById(R.id.cal_m);
        multiplyButton = (Button)view.findViewById(R.id.cal_x);
        divideButton = (Button)view.findViewById(R.id.cal_rid);
        equalsButton = (Button)view.findViewById(R.id.cal_toresult);
        // 绑定监听器
        bindClickListeners(button0, button1, button2, button3, button4, button5,
                button6, button7, button8, button9, clearButton, percentButton,
                plusButton, minusButton, multiplyButton, divideButton, equalsButton,
                dotButton);
    }

    /**
     * 绑定点击监听函数
     * @param buttons
     */
    private void bindClickListeners(Button... buttons) {
        // All 18 buttons passed in share the one listener instance.
        for (Button button : buttons) {
            button.setOnClickListener(buttonClickListener);
        }
    }

    /**
     * string后面删除零
     * @param value
     * @return
     */
    public static String trimTrailingZeros(String value) {
        // 首先去掉字符串中无效的0即多余小数点后的零
        if (value.indexOf(".") > 0) {
            // Only values with a dot after the first character are trimmed, so "100" keeps its
            // zeros. The reluctant 0+? must still reach the end of the string, so it removes the
            // whole run of trailing zeros: "15.000000" becomes "15." and then "15"; "2.500000"
            // becomes "2.5".
            value = value.replaceAll("0+?$", ""); //去掉多余的0
            value = value.replaceAll("[.]$", ""); //如最后一位是.则去掉
        }
        return value;
    }

    /**
     * 加减乘除
     * @return 结果输出
     */
    final String evaluate() {
        // result is assigned on every path: each operator flag implies that +, ×, ÷ or a second
        // minus is present, so one of the branches below always runs.
        String result = null;
        // evaluate operators' flags
        updateOperatorFlags();
        // no operators found; a result with an exponent like "9.999800e+09" (or "error") is
        // returned as is, as its sign is no operator
        if (expression.contains("e") || !hasLeadingNegativeOperator && !hasOperator && !hasNegativeOperatorAfterFirst) {
            // Plain numbers such as "42" or "-7" set no flag and come back unchanged.
            result = expression;
        } else { // operators found
            double operand;
            // addition
            if (expression.contains("+")) {
                if (expression.substring(expression.indexOf("+") + 1).equals("")) {
                    // A trailing operator, as in "12+", leaves the expression unchanged instead of
                    // parsing an empty operand.
                    result = expression;
                } else {
                    operand = Double.parseDouble(expression.substring(0, expression.indexOf(
                            "+")))
                            + Double.parseDouble(expression.substring(expression.indexOf("+") + 1));
                    // Under Locale.US, %f prints six decimals with a dot, e.g. "15.000000", which
                    // trimTrailingZeros reduces to "15".
                    result = trimTrailingZeros(String.format(Locale.US, "%f", operand));
                }
            }
            // multiplication
            else if (expression.contains("×")) {
                if (expression.substring(expression.indexOf("×") + 1).equals("")) {
                    result = expression;
                } else {
                    operand = Double.parseDouble(expression.substring(0, expression.indexOf("×")))
                            * Double.parseDouble(expression.substring(expression.indexOf("×") + 1));
                    result = trimTrailingZeros(String.format(Locale.US, "%f", operand));
                }
            }
            // division
            else if (expression.contains("÷")) {
                // A divisor written exactly "0" yields "error"; because "error" contains "e", a
                // later evaluate returns it unchanged and appendInput resets it.
                if (expression.substring(expression.indexOf("÷") + 1).equals("0")) {
                    // 除数为0
                    result = "error";
                } else if (expression.substring(expression.indexOf("÷") + 1).equals("")) {
                    result = expression;
                } else {
                    operand = Double.parseDouble(expression.substring(0, expression.indexOf("÷")))
                            / Double.parseDouble(expression.substring(expression.indexOf("÷") + 1));
                    result = trimTrailingZeros(String.format(Locale.US, "%f", operand));
                }
            }
            // subtraction
            else if (expression.contains("-")) {
                // lastIndexOf splits at the final minus, so "-5-3" parses "-5" and "3" and gives
                // "-8"; the first minus stays the operand's sign.
                if (expression.substring(expression.lastIndexOf("-")+1).equals("")) {
                    result = expression;
                } else {
                    operand = Double.parseDouble(expression.substring(0, expression.lastIndexOf(
                            "-")))
                            - Double.parseDouble(expression.substring(expression.lastIndexOf("-") + 1));
                    result = trimTrailingZeros(String.format(Locale.US, "%f", operand));
                }
            }

            //长度超过10是科学计数法显示
            try {
                // Ten or more characters switch to exponent form: "99999×99999" gives
                // "9999800001", which becomes "9.999800e+09". Text that does not parse, such as
                // the unevaluated "123456789+", keeps its form through the caught
                // NumberFormatException.
                if (result.length() >= 10) {
                    result = String.format(Locale.US, "%e", Double.parseDouble(result));
                } else if (result.contains(".") &&
                        result.substring(0, result.indexOf(".")).length() >= 10) {
                    result = String.format(Locale.US, "%e", Double.parseDouble(result));
                }
            } catch (NumberFormatException e) {
                // do nothing
            }
        }
        return result;
    }

    /**
     * 检查是否已输入第二个操作数
     * @return true or false
     */
    final boolean hasSecondOperand() {
        // True only when an operator is present and followed by text: "7+" gives false, "7+2"
        // true, and "-7" false because a lone leading minus sets no flag. The operators are
        // checked in the same order as in evaluate.
        boolean result = false;
        // update operator flags
        updateOperatorFlags();
        // operators found
        if (hasLeadingNegativeOperator || hasOperator || hasNegativeOperatorAfterFirst) {
            // addition
            if (expression.contains("+")) {
                result = !expression.substring(expression.indexOf("+") + 1).equals("");
            }
            // multiplication
            else if (expression.contains("×")) {
                result = !expression.substring(expression.indexOf("×") + 1).equals("");
            }
            // division
            else if (expression.contains("÷")) {
                result = !expression.substring(expression.indexOf("÷") + 1).equals("");
            }
            // subtraction
            else if (expression.contains("-")) {
                result = !expression.substring(expression.lastIndexOf("-") + 1).equals("");
            }
        }
        return result;
    }

    /**
     * 更新运算符标志
     */
    final void updateOperatorFlags() {
        // For "-3+2" only this flag is set; for "-3-2" only hasNegativeOperatorAfterFirst; for
        // "3-2" only hasOperator. "-3" sets none, so it counts as a plain negative number.
        this.hasLeadingNegativeOperator = expression.startsWith("-")
                && (expression.contains("+") || expression.contains("×")
                || expression.contains("÷"));
        this.hasNegativeOperatorAfterFirst = expression.startsWith("-") && expression.lastIndexOf("-") != 0;
        this.hasOperator = !expression.startsWith("-")
                && (expression.contains("+") || expression.contains("-")
                || expression.contains("×") || expression.contains("÷"));
    }


    /**
     * 追加输入
     * @param prevExpression
     * @param cursorPressed
     */
    String appendInput(String prevExpression, String cursorPressed) {
        String newExpression = "";
        // Without a pending result, the key is appended to the existing input under length limits.
        if (!justEvaluated) {
            // reset to "0" if previous answer was too long or an error
            if (prevExpression.contains("e")) {
                // An exponent result and "error" both contain "e", so typing after either starts
                // from empty input rather than extending it.
                prevExpression = "0";
            }
            // reset to "" if previous value was "0"
            if (prevExpression.equals("0")) {
                // A lone "0" is dropped, so pressing 5 gives "5" rather than "05".
                prevExpression = "";
            }
            // lastIndexOf("-") > 0 ignores a leading minus, so "-5" is treated as a single
            // operand.
            if (prevExpression.contains("+") || prevExpression.lastIndexOf("-") > 0
                    || prevExpression.contains("×") || prevExpression.contains("÷")) {
                // secondOperand is the text after the operator. When the input ends in an
                // operator, the key is always appended; otherwise the operand's length caps it.
                String secondOperand = null;
                // find second operand (a leading minus is the first operand's sign)
                if (prevExpression.contains("+")) {
                    secondOperand = prevExpression.substring(prevExpression.indexOf("+") + 1);
                } else if (prevExpression.lastIndexOf("-") > 0) {
                    secondOperand = prevExpression.substring(prevExpression.lastIndexOf("-") + 1);
                } else if (prevExpression.contains("×")) {
                    secondOperand = prevExpression.substring(prevExpression.indexOf("×") + 1);
                } else if (prevExpression.contains("÷")) {
                    secondOperand = prevExpression.substring(prevExpression.indexOf("÷") + 1);
                }
                // if previous expression does not end in operator
                if (!prevExpression.substring(prevExpression.length() - 1).equals("+")
                        && !prevExpression.substring(prevExpression.length() - 1).equals("-")
                        && !prevExpression.substring(prevExpression.length() - 1).equals("×")
                        && !prevExpression.substring(prevExpression.length() - 1).equals(
                        "÷")) {
                    // second operand contains floating point
                    if (secondOperand.contains(".")) {
                        // do nothing if enough precision
                        if (secondOperand.length() < 10) {
                            // With a dot the second operand grows only while shorter than 10
                            // characters: "1+1.2345678" accepts one more key, then stops.
                            prevExpression += cursorPressed;
                        }
                    }
                    // second operand contains no floating point
                    else {
                        // do nothing if enough precision
                        if (secondOperand.length() < 9) { // allow for decimal point
                            // For "1+12345678" the operand has 8 characters, so one more digit is
                            // accepted and every later key is ignored.
                            prevExpression += cursorPressed;
                        }
                    }
                } else {
                    prevExpression += cursorPressed;
                }
            }
            // first operand contains floating point
            else if (prevExpression.contains(".")) {
                // do nothing if in enough precision
                if (prevExpression.length() < 10) {
                    // A first operand such as "1.2345678" (9 characters) accepts one more key and
                    // then stops at 10.
                    prevExpression += cursorPressed;
                }
            }
            // input contains no floating point
            else {
                // do nothing if in enough precision
                if (prevExpression.length() < 9) { // allow for decimal point
                    // "123456789" ignores any further key, a dot included.
                    prevExpression += cursorPressed;
                }
            }
            newExpression = prevExpression;
            justEvaluated = false;
        } else {
            justEvaluated = false;
            // A fresh result is replaced by the pressed key itself, so typing 7 after an
            // evaluation shows "7".
            newExpression = cursorPressed;
        }
        return newExpression;
    }

    /**
     * 在底部显示弹窗，已显示时关闭
     */
    public void toggle() {
        if (!this.isShowing()) {
            // Shown at the bottom of the anchor's window; anchorView must have been set through
            // setAnchorView.
            this.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismissPopup();
        }
    }



    /**
     * 弹窗取消
     */
    public void dismissPopup() {
        this.dismiss();
    }

}

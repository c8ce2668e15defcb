/*
 * Handles each key press of a calculator popup by editing the CalculatorPopup's shared expression
 * string and then showing it. The listener reads and writes the calculator's package-visible
 * fields (expression, justEvaluated and the operator flags). It calls the calculator's evaluate,
 * hasSecondOperand, updateOperatorFlags and appendInput helpers. evaluate can return the literal
 * "error", which later key presses check for. Operator keys either evaluate a complete two-operand
 * expression and chain the new operator onto the result, or swap a trailing operator for the new
 * one.
 */
package com.misavia.saipustu.tool;

import android.view.View;
import android.widget.Button;

import com.misavia.saipustu.R;

import java.util.Locale;

/**
 * One instance can serve every key. It keeps no state of its own, so everything it changes lives
 * in the CalculatorPopup passed in.
 */
class CalcButtonListener implements View.OnClickListener {
    private final CalculatorPopup calculator;

    CalcButtonListener(CalculatorPopup calculatorPopup) {
        this.calculator = calculatorPopup;
    }

    @Override
    public void onClick(View view) {

            // Keys are told apart by view id. An id with no case falls through to the display
            // refresh at the end without changing the expression.
            switch (view.getId()){
                case R.id.cal_ac: {
                    // AC resets the expression to "0" but leaves justEvaluated as it was.
                    calculator.expression = "0";
                    break;
                }
                case R.id.cal_toresult: {
                    // The result replaces the expression and justEvaluated marks it. A following
                    // dot key then starts a new "0." instead of extending the result, while
                    // operator keys clear the flag and keep building on it.
                    calculator.expression = calculator.evaluate();
                    calculator.justEvaluated = true;
                    break;
                }
                case R.id.cal_per: {
                    // An error result is left on screen, because Double.parseDouble below would
                    // throw on it.
                    if (calculator.expression.equals("error")) {
                        break;
                    }
                    calculator.updateOperatorFlags();
                    // updateOperatorFlags refreshes these flags. Only a lone plain number is divided
                    // by 100, e.g. "25" becomes "0.25"; an expression with an operator or an
                    // exponent stays as it is.
                    if (!calculator.hasOperator && !calculator.hasLeadingNegativeOperator && !calculator.hasNegativeOperatorAfterFirst) {
                        if (calculator.expression.equals("0")) {
                            // Returning skips the display refresh, which changes nothing here
                            // since the expression is unchanged.
                            return;
                        }
                        double percent = Double.parseDouble(calculator.expression) / 100.0;
                        // Written as evaluate writes results, so "0.05" gives "0.0005", not "5.0E-4".
                        calculator.expression = CalculatorPopup.trimTrailingZeros(String.format(Locale.US, "%f", percent));
                    }
                    break;
                }

                // an expression containing "e" (exponent or "error") restarts at 0;
                // a trailing operator is swapped, otherwise the operator is appended
                case R.id.cal_x: {
                    if (!calculator.expression.contains("e")) {
                        // With a full expression such as "8×2", pressing × first evaluates it (say
                        // to "16") and then chains the sign on, giving "16×". If evaluation gives
                        // "error", that text is shown without a sign.
                        if (calculator.hasSecondOperand()) {
                            calculator.expression = calculator.evaluate();
                            if (!calculator.expression.equals("error")) {
                                calculator.expression = calculator.expression + "×";
                            }
                            break;
                        }
                        // Continuing from a result turns it into the first operand, so the flag is
                        // dropped.
                        if (calculator.justEvaluated) {
                            calculator.justEvaluated = false;
                        }
                        // This needs a non-empty expression. String.replace swaps every occurrence
                        // of the old sign in the string, so a trailing minus is cut off instead,
                        // keeping a leading minus sign. A repeated × press adds nothing.
                        String last = calculator.expression.substring(calculator.expression.length() - 1);
                        if (last.equals("+")) {
                            calculator.expression = calculator.expression.replace("+", "×");
                        } else if (last.equals("-")) {
                            calculator.expression = calculator.expression.substring(0, calculator.expression.length() - 1) + "×";
                        } else if (last.equals("÷")) {
                            calculator.expression = calculator.expression.replace("÷", "×");
                        } else if (!last.equals("×")) {
                            calculator.expression = calculator.expression + "×";
                        }
                        break;
                    }
                    // This restarts the expression at "0" without appending the operator.
                    calculator.expression = "0";
                    break;
                }
                // Same steps as the × key, with ÷ as the sign to add or swap in.
                case R.id.cal_rid: {
                    if (!calculator.expression.contains("e")) {
                        if (calculator.hasSecondOperand()) {
                            calculator.expression = calculator.evaluate();
                            if (!calculator.expression.equals("error")) {
                                calculator.expression = calculator.expression + "÷";
                            }
                            break;
                        }
                        if (calculator.justEvaluated) {
                            calculator.justEvaluated = false;
                        }
                        String last = calculator.expression.substring(calculator.expression.length() - 1);
                        if (last.equals("+")) {
                            calculator.expression = calculator.expression.replace("+", "÷");
                        } else if (last.equals("-")) {
                            calculator.expression = calculator.expression.substring(0, calculator.expression.length() - 1) + "÷";
                        } else if (last.equals("×")) {
                            calculator.expression = calculator.expression.replace("×", "÷");
                        } else if (!last.equals("÷")) {
                            calculator.expression = calculator.expression + "÷";
                        }
                        break;
                    }
                    calculator.expression = "0";
                    break;
                }
                // Same chain-or-swap steps for minus: a trailing +, × or ÷ becomes "-", and a
                // trailing "-" stays as it is.
                case R.id.cal_m: {
                    if (!calculator.expression.contains("e")) {
                        if (calculator.hasSecondOperand()) {
                            calculator.expression = calculator.evaluate();
                            if (!calculator.expression.equals("error")) {
                                calculator.expression = calculator.expression + "-";
                            }
                            break;
                        }
                        if (calculator.justEvaluated) {
                            calculator.justEvaluated = false;
                        }
                        String last = calculator.expression.substring(calculator.expression.length() - 1);
                        if (last.equals("+")) {
                            calculator.expression = calculator.expression.replace("+", "-");
                        } else if (last.equals("×")) {
                            calculator.expression = calculator.expression.replace("×", "-");
                        } else if (last.equals("÷")) {
                            calculator.expression = calculator.expression.replace("÷", "-");
                        } else if (!last.equals("-")) {
                            calculator.expression = calculator.expression + "-";
                        }
                        break;
                    }
                    calculator.expression = "0";
                    break;
                }
                // Same steps for plus. A trailing minus is cut off rather than replaced, so a
                // leading sign survives, e.g. "-5-" becomes "-5+".
                case R.id.cal_p: {
                    if (!calculator.expression.contains("e")) {
                        if (calculator.hasSecondOperand()) {
                            calculator.expression = calculator.evaluate();
                            if (!calculator.expression.equals("error")) {
                                calculator.expression = calculator.expression + "+";
                            }
                            break;
                        }
                        if (calculator.justEvaluated) {
                            calculator.justEvaluated = false;
                        }
                        String last = calculator.expression.substring(calculator.expression.length() - 1);
                        if (last.equals("-")) {
                            calculator.expression = calculator.expression.substring(0, calculator.expression.length() - 1) + "+";
                        } else if (last.equals("×")) {
                            calculator.expression = calculator.expression.replace("×", "+");
                        } else if (last.equals("÷")) {
                            calculator.expression = calculator.expression.replace("÷", "+");
                        } else if (!last.equals("+")) {
                            calculator.expression = calculator.expression + "+";
                        }
                        break;
                    }
                    calculator.expression = "0";
                    break;
                }

                case R.id.cal_0:
                case R.id.cal_1:
                case R.id.cal_2:
                case R.id.cal_3:
                case R.id.cal_4:
                case R.id.cal_5:
                case R.id.cal_6:
                case R.id.cal_7:
                case R.id.cal_8:
                // All ten digit keys share one path. The digit comes from the button's own label,
                // and appendInput decides how it joins the current expression.
                case R.id.cal_9: {
                    Button button = (Button) view;
                    String d = button.getText().toString();

                    calculator.expression = calculator.appendInput(calculator.expression, d);
                    break;
                }

                case R.id.cal_dot: {
                    if (calculator.justEvaluated) {
                        // After a result, a dot starts a fresh number instead of extending the
                        // result.
                        calculator.expression = "0.";
                        calculator.justEvaluated = false;
                    } else {
                        boolean hasDot = false;
                        // With an operator present, only the operand after the sign is checked.
                        // Signs are tried in the order + - × ÷, and the first kind found decides
                        // the split, e.g. "12+3" gives "3". A leading minus is the first number's
                        // sign, so only a later one counts.
                        if (calculator.expression.contains("+") || calculator.expression.lastIndexOf("-") > 0 || calculator.expression.contains("×") || calculator.expression.contains("÷")) {
                            String secondDigit = null;
                            if (calculator.expression.contains("+")) {
                                secondDigit = calculator.expression.substring(calculator.expression.indexOf("+") + 1);
                            } else if (calculator.expression.lastIndexOf("-") > 0) {
                                secondDigit = calculator.expression.substring(calculator.expression.lastIndexOf("-") + 1);
                            } else if (calculator.expression.contains("×")) {
                                secondDigit = calculator.expression.substring(calculator.expression.indexOf("×") + 1);
                            } else if (calculator.expression.contains("÷")) {
                                secondDigit = calculator.expression.substring(calculator.expression.indexOf("÷") + 1);
                            }

                            if (secondDigit.contains(".")) {
                                hasDot = true;
                            }

                            // An operand of nine or more characters gets no dot at all. The press
                            // is ignored, but the display is still refreshed.
                            if (secondDigit.length() < 9) {
                                if (hasDot) {
                                    // A second dot in the same operand is dropped, e.g. "1+2.5"
                                    // stays as it is.
                                    return;
                                } else if (secondDigit.equals("")) {//第二个数字开始的小数点，补0
                                    // An operand with no digits yet, as in "12+", becomes "12+0.",
                                    // so a number never starts with a bare dot.
                                    calculator.expression = calculator.expression + '0' + ".";
                                } else {
                                    calculator.expression = calculator.expression + ".";
                                }
                            }
                        } else {
                            if (calculator.expression.contains(".")) {
                                hasDot = true;
                            }

                            // Without an operator the whole expression is the single operand,
                            // including a leading minus, so "-12" counts three characters toward
                            // the limit.
                            if (calculator.expression.length() < 9) {
                                if (hasDot) {
                                    return;
                                } else {
                                    calculator.expression = calculator.expression + ".";
                                }
                            }
                        }
                    }
                    break;
                }

            }

            // Every path that reaches here ends by showing the current expression, including the
            // resets to "0" and ignored presses.
            calculator.resultView.setText(calculator.expression);

    }

}

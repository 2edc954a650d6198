/*
 * Receives the result of a WeChat Pay request and sends the user on according to which purchase
 * flow started it. onCreate and onNewIntent hand the incoming intent to the WeChat API, which
 * calls back onResp with the result code. onResp picks a branch from the shared static cost.payWay
 * and reads the order numbers and amounts that the starting screen stored earlier in cost's static
 * fields. Depending on the branch, it clears the shared passenger and contact lists in Contant,
 * sets Contant.payStr, finishes earlier screens through their static instance fields and starts a
 * result screen. After every branch, including a payWay that matches none, it shows a toast, sends
 * the Contant.BRODCASE_SEND_CANCEL broadcast and finishes itself.
 */
package com.garlarix.airlinealliance.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.airport.activity.AirportChooseTicketNoActivity;
import com.garlarix.airlinealliance.airport.activity.AirportTicketNoPayActivity;
import com.garlarix.airlinealliance.airport.activity.ChooseOrderActivity;
import com.garlarix.airlinealliance.airport.activity.ChooseRecognizeeActivity;
import com.garlarix.airlinealliance.airport.activity.FlightDelayActivity;
import com.garlarix.airlinealliance.airport.activity.PaySuccessActivity;
import com.garlarix.airlinealliance.airport.activity.ProductDetailsActivity;
import com.garlarix.airlinealliance.airport.activity.ProviderPaymentActivity;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlinealliance.tickets.view.TicketPaySuccessActivity;
import com.garlarix.airlinealliance.util.Contant;
import com.garlarix.airlineliancea.base.personal.PersonTickeetDetailsActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused in onNewIntent, so onNewIntent depends on onCreate having run
     * first on this instance.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_layout);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent reads the result carried by the intent and calls onReq or onResp on this
        // activity, which is passed as the handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest payment result
        // instead of the one that first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only payment responses drive this screen.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The codes tested below are 0 for success, -1 for an error and -2 for a user cancel,
        // which matches the toasts each branch shows; any other code only reaches the common
        // toast, broadcast and finish at the end.
        LogUtils.d("------resp.errCode-------- = " + resp.errCode);
        // cost.payWay must be set to a non-null value by the screen that started the payment, or
        // equals throws; a value matching none of the branches skips straight to the final
        // broadcast.
        if (cost.payWay.equals("service")) {
            if (resp.errCode == -2) {
                Toast.makeText(this, "用户取消了支付", Toast.LENGTH_SHORT).show();
                //清空剩余接口乘机人信息
                Contant.TicketCommonContant.passangerInfo.clear();
                Contant.TicketCommonContant.contactInfo.clear();
                //待支付
                Contant.payStr = "支付未完成";
                // A cancel still opens ProviderPaymentActivity, with status 待支付 and no payMoney
                // extra, so the order stays payable; the order-number key is spelled "ovderNum"
                // and the receiving screen must read that exact key.
                Intent intent = new Intent(WXPayEntryActivity.this, ProviderPaymentActivity.class);
                intent.putExtra("ovderNum", cost.serviceOrderNo);
                intent.putExtra("status", "待支付");
                intent.putExtra("sid", cost.serviceSid);
                startActivity(intent);
            } else if (resp.errCode == -1) {
                // An error only shows a toast, so the shared passenger lists and Contant.payStr
                // keep the values they had before.
                cost.toast(WXPayEntryActivity.this, "支付错误");
            } else if (resp.errCode == 0) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                //清空剩余接口乘机人信息
                Contant.TicketCommonContant.passangerInfo.clear();
                Contant.TicketCommonContant.contactInfo.clear();
                //已支付
                Contant.payStr = "支付完成";
                Intent intent = new Intent(WXPayEntryActivity.this, ProviderPaymentActivity.class);
                intent.putExtra("ovderNum", cost.serviceOrderNo);
                intent.putExtra("status", "已支付");
                intent.putExtra("sid", cost.serviceSid);
                // Only the success intent carries payMoney; the cancel intent above leaves it out.
                intent.putExtra("payMoney", cost.servicePayMoney);
                startActivity(intent);
            }
        } else if (cost.payWay.equals("ticket")) {
            if (resp.errCode == 0) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                //清空剩余接口乘机人信息
                Contant.TicketCommonContant.passangerInfo.clear();
                Contant.TicketCommonContant.contactInfo.clear();
                //已支付
                Contant.payStr = "支付完成";
                //微信支付
                Intent intent = new Intent(WXPayEntryActivity.this, TicketPaySuccessActivity.class);
                // The ticket flow passes the order number under "orderNum", unlike the "ovderNum"
                // key in the service flow, and marks a paid order as 出票中.
                intent.putExtra("status", "出票中");
                intent.putExtra("orderNum", cost.ordernum);
                intent.putExtra("payMoney", cost.ticketPay);
                startActivity(intent);
            } else if (resp.errCode == -1) {
                cost.toast(WXPayEntryActivity.this, "支付错误");
            } else if (resp.errCode == -2) {
                Toast.makeText(this, "用户取消了支付", Toast.LENGTH_SHORT).show();
                //清空剩余接口乘机人信息
                Contant.TicketCommonContant.passangerInfo.clear();
                Contant.TicketCommonContant.contactInfo.clear();
                //待支付
                Contant.payStr = "支付未完成";
                // A cancel reuses TicketPaySuccessActivity with status 待支付 and no payMoney, after
                // clearing the same shared lists as a success.
                Intent intent = new Intent(WXPayEntryActivity.this, TicketPaySuccessActivity.class);
                intent.putExtra("status", "待支付");
                intent.putExtra("orderNum", cost.ordernum);
                startActivity(intent);
            }

        } else if (cost.payWay.equals("insurance")) {
            if (resp.errCode == 0) {
                // 机票保险购买成功
                if (!cost.ticketServiceType.equals("1")) {
                    ChooseOrderActivity.instance.finish();
                    ChooseRecognizeeActivity.instance.finish();
                    FlightDelayActivity.instance.finish();
                    ProductDetailsActivity.instance.finish();
                } else {
                    AirportTicketNoPayActivity.instance.finish();
                    AirportChooseTicketNoActivity.instance.finish();
                    ProductDetailsActivity.instance.finish();
                }
                // Both outcomes open PaySuccessActivity; isPaySuccess is what tells it whether the
                // payment went through.
                Intent intent = new Intent(this, PaySuccessActivity.class);
                intent.putExtra("orderNum", cost.insuranceOrderNo);
                intent.putExtra("isPaySuccess", true);
                startActivity(intent);

            } else if (resp.errCode == -1) {
                cost.toast(WXPayEntryActivity.this, "支付错误");
            } else if (resp.errCode == -2) {
                Toast.makeText(this, "用户取消了支付" + cost.insuranceOrderNo, 5 * 1000).show();
                // A cancel closes the same screens as a success, so the user lands on
                // PaySuccessActivity either way, with isPaySuccess false.
                if (!cost.ticketServiceType.equals("1")) {
                    ChooseOrderActivity.instance.finish();
                    ChooseRecognizeeActivity.instance.finish();
                    FlightDelayActivity.instance.finish();
                    ProductDetailsActivity.instance.finish();
                } else {
                    AirportTicketNoPayActivity.instance.finish();
                    AirportChooseTicketNoActivity.instance.finish();
                    ProductDetailsActivity.instance.finish();
                }
                Intent intent = new Intent(this, PaySuccessActivity.class);
                intent.putExtra("orderNum", cost.insuranceOrderNo);
                intent.putExtra("isPaySuccess", false);
                startActivity(intent);
            }
        } else if (cost.payWay.equals("personticket")) {
            // Unlike the "ticket" branch, this path does not clear the shared passenger and
            // contact lists; it passes ticketType "1" and flightType on to the result screen.
            if (resp.errCode == 0) {
                Contant.payStr = "支付完成";
                Intent intent = new Intent(WXPayEntryActivity.this, TicketPaySuccessActivity.class);
                intent.putExtra("status", "出票中");
                intent.putExtra("orderNum", cost.pticketOrderNo);
                intent.putExtra("payMoney", cost.ptpayMoney);
                intent.putExtra("ticketType", "1");//个人中心机票订单支付
                intent.putExtra("flightType", cost.ptflightType);
                startActivity(intent);
                // The detail screen is finished only after the result screen has been started,
                // which drops it from the back stack.
                PersonTickeetDetailsActivity.instance.finish();
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            } else if (resp.errCode == -1) {
                cost.toast(WXPayEntryActivity.this, "支付错误");
            } else if (resp.errCode == -2) {
                Toast.makeText(this, "用户取消了支付", Toast.LENGTH_SHORT).show();
            }

        } else if (cost.payWay.equals("personinsurance")) {
            // The personinsurance branch, like personOvder below, only shows toasts and starts no
            // screen.
            if (resp.errCode == 0) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            } else if (resp.errCode == -1) {
                cost.toast(WXPayEntryActivity.this, "支付错误");
            } else if (resp.errCode == -2) {
                Toast.makeText(this, "用户取消了支付", Toast.LENGTH_SHORT).show();
            }

        } else if (cost.payWay.equals("personservice")) {
            if (resp.errCode == 0) {
                Contant.payStr = "支付完成";
                Intent intent = new Intent(WXPayEntryActivity.this, ProviderPaymentActivity.class);
                intent.putExtra("ovderNum", cost.pserviceOrderNo);
                intent.putExtra("status", "已支付");
                intent.putExtra("sid", cost.pserviceSid);
                intent.putExtra("payMoney", cost.pservicePayMoney);
                // The serviceType "1" extra marks this as the personal-centre variant of the
                // service payment screen used by the "service" branch.
                intent.putExtra("serviceType", "1");
                startActivity(intent);
                finish();
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            } else if (resp.errCode == -2) {
                cost.toast(WXPayEntryActivity.this, "用户取消了支付");
            } else if (resp.errCode == -1) {
                Toast.makeText(this, "支付错误", Toast.LENGTH_SHORT).show();
            }

        } else if (cost.payWay.equals("personOvder")) {

            if (resp.errCode == 0) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            } else if (resp.errCode == -1) {
                cost.toast(WXPayEntryActivity.this, "支付错误");
            } else if (resp.errCode == -2) {
                Toast.makeText(this, "用户取消了支付", Toast.LENGTH_SHORT).show();
            }
        }
        // Shown after every response, whatever branch ran or result code came back.
        Toast.makeText(this, "wangchengzhifu", 5 * 1000).show();

        // Broadcast after every result, so any receiver registered for this action is told when a
        // payment attempt ends, whether it succeeded, failed or was cancelled.
        Intent intent = new Intent(Contant.BRODCASE_SEND_CANCEL);
        sendBroadcast(intent);
        finish();


    }
}

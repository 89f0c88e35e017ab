/*
 * Confirms a newly released goods item, showing its image, name and price from a GoodsEntity
 * passed in the intent. The back button closes the screen, the details button opens the goods page
 * by id, and the return button closes the screen after posting a MainPageEvent when isReturn is
 * false.
 */
package com.chat.cutepet.ui.activity.market;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.event.MainPageEvent;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.ImageLoaderUtil;

import org.greenrobot.eventbus.EventBus;

/**
 *<p>类描述：发布商品成功 </P>
 */
public class ReleaseSuccessActivity extends BaseActivity {
    public static final String GOODINFO  ="GoodInfo";
    public static final String ISRETURN  ="isReturn";

    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.return_market)
    TextView returnMarket;
    private GoodsEntity goodsEntity;
    private boolean isReturn;

    @Override
    public int getResId(){
        return R.layout.activity_release_success;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Without the goods extra there is nothing to show, so the screen closes before any view
        // is filled.
        goodsEntity=(GoodsEntity) getIntent().getSerializableExtra(GOODINFO);
        isReturn=getIntent().getBooleanExtra(ISRETURN,false);
        if(goodsEntity==null){
            finish();
            return;
        }
        ImageLoaderUtil.loadLocalImage(this,goodsEntity.firstImg,goodsImg);
        goodsName.setText(goodsEntity.goodsName);
        // Example: a price of 12.5 is shown as "12.5元".
        price.setText(goodsEntity.goodsPrice+"元");
    }

    @OnClick({R.id.back,R.id.details, R.id.return_market})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.details:
                // Guards against opening the goods page twice from rapid taps.
                if(DoubleClickUtils.isDouble()){
                    return;
                }
                Intent intent=new Intent(this,GoodsDetailsActivity.class);
                intent.putExtra("goodsId",goodsEntity.id);
                startActivity(intent);
                break;
            case R.id.return_market:
                // The MainPageEvent with 0 is posted only when the caller did not set ISRETURN to
                // true; the extra defaults to false.
                if(!isReturn){
                    EventBus.getDefault().post(new MainPageEvent(0));
                }
                finish();
                break;
        }
    }

}

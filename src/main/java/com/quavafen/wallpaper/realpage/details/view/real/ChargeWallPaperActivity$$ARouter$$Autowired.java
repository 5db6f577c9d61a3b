package com.quavafen.wallpaper.realpage.details.view.real;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

public class ChargeWallPaperActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChargeWallPaperActivity substitute = (ChargeWallPaperActivity)target;
    substitute.mode = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.mode);
    substitute.extraKey = substitute.getIntent().getStringExtra(StringDecoder.decode(""));
    substitute.wallpaperId = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.wallpaperId);
    substitute.initialPosition = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.initialPosition);
    substitute.sourceType = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.sourceType);
    substitute.categoryId = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.categoryId);
    substitute.extraSource = substitute.getIntent().getStringExtra(StringDecoder.decode(""));
    substitute.layoutType = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.layoutType);
    substitute.emptyAction = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.emptyAction);
    substitute.callSettingType = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.callSettingType);
    substitute.canExit = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.canExit);
  }
}

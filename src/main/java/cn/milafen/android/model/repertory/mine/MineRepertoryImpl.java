/*
 * Has no methods of its own. It hands ApiSource and PreferenceSource to BaseRepertoryImpl, which
 * provides the inherited BaseRepertory calls, and keeps its own references to both.
 */
package cn.milafen.android.model.repertory.mine;

import cn.milafen.android.model.api.ApiSource;
import cn.milafen.android.model.preference.PreferenceSource;
import cn.milafen.android.model.repertory.BaseRepertoryImpl;

public class MineRepertoryImpl extends BaseRepertoryImpl implements MineRepertory {
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public MineRepertoryImpl(ApiSource apiSource, PreferenceSource preferenceSource) {
        super(apiSource, preferenceSource);
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }
}

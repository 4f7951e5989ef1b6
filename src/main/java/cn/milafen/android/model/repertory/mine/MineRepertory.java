/*
 * Adds no methods to BaseRepertory; its whole contract is inherited.
 */
package cn.milafen.android.model.repertory.mine;

import cn.milafen.android.model.repertory.BaseRepertory;

public interface MineRepertory extends BaseRepertory {
    
}

package com.ralsaria.wzc.fragments;

/**
 * 首页tab基类: the two home tabs and the station search tabs load lazily, each time their page
 * becomes the one the user sees.
 */
public abstract class BaseHomeFragment extends BaseFragment {

    /**
     * The pager calls this with true when the page becomes the current one, possibly before the
     * view exists, so lazyLoad must not assume bound views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * 页面对用户可见时加载数据
     */
    protected abstract void lazyLoad();

}

package com.chat.cutepet.presenter.base;

/**
 * Marker of every presenter a BaseActivity or BaseFragment creates in initPresenter().
 */
public interface IBasePresenter {
}

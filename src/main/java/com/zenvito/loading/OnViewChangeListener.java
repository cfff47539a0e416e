package com.zenvito.loading;

/**
 * 页面变换监听器，组件中实现OnViewChange函数
 *
 */
public interface OnViewChangeListener {
	/**
	 * 
	 * @param i		i为当前页码
	 */
	public void OnViewChange(int i);
}

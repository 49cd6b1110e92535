package com.valtetia.jfb.ui.auto;

/**
 * 搜索添加模块
 */
@dagger.Module(
        injects = {SearchActivity_.class},
        library = true,
        complete = false
)
public class SearchActivityModule {

}

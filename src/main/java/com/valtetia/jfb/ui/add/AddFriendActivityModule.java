/*
 * Dagger module with no bindings, added with plus() so the extended graph can inject
 * AddFriendActivity_ from the parent graph's bindings.
 */
package com.valtetia.jfb.ui.add;

import dagger.Module;

@Module
(
    injects = {
        AddFriendActivity_.class
    },
    complete = false,
    library = true
)
public class AddFriendActivityModule {

}

/*
 * Empty Dagger module whose only job is to list CardDetailActivity_ as an injection target.
 */
package com.valtetia.jfb.ui.card.detail;

@dagger.Module(

library = true,

complete = false,

injects = {CardDetailActivity_.class}
)
public class CardDetailActivityModule {
}

/*
 * Joins the selection flag with row text. MultiSelectionAdapter requires this type for its items.
 */
package com.valrebex.live.ui.screens.common.adapter

interface SelectableListItem : Selectable, ListItem

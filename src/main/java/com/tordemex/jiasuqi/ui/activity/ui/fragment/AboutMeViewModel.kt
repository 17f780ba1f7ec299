/*
 * Holds no state yet; AboutMeFragment only obtains it from its ViewModelProvider.
 */
package com.tordemex.jiasuqi.ui.activity.ui.fragment

import androidx.lifecycle.ViewModel

class AboutMeViewModel : ViewModel()

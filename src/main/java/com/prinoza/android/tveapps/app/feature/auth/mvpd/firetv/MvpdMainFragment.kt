/*
 * Screen built only from the fragment_mvpd_main layout, with no behavior of its own.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd.firetv

import androidx.fragment.app.Fragment
import com.prinoza.android.tveapps.R

class MvpdMainFragment : Fragment(R.layout.fragment_mvpd_main)

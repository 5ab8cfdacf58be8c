/*
 * Backs a program detail screen. loadDetailInfo first runs loadDetail, which fetches the program
 * through the subclass's getDetail, reads the provider and profile sign-in status and checks My
 * List membership. It then builds detailInfo and the curated part of listData. After that,
 * loadList fills the detail part of listData. addToMyList and removeFromMyList work from the
 * metaInfo held in detailInfo, so they do something only once a program with a non-blank asset id
 * has been loaded. onRequestAuth stores the program that needs authorization, and
 * onRequestAuthSuccess sends it to openPlayer.
 */
package com.prinoza.android.tveapps.app.feature.detail

import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.component.ProgramDetailInfoComponent
import com.prinoza.android.tveapps.app.feature.common.model.ListSection
import com.prinoza.android.tveapps.app.feature.detail.episode.EpisodeDetailViewModel
import com.prinoza.android.tveapps.app.utils.extentions.toListSection
import com.prinoza.android.tveapps.base.feature.detail.BaseDetailViewModel
import com.prinoza.android.tveapps.base.feature.detail.DetailScreenAnalyticDelegate
import com.prinoza.android.tveapps.base.utils.extentions.isShowProvider
import com.prinoza.android.tveapps.base.utils.extentions.toProgramType
import com.prinoza.android.tveapps.core.common.State
import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.zip
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetDetailListDataUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.ProgramType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Subclasses supply getDetail for their program kind and may override getParams to choose the
 * content type used for the detail lists.
 */
abstract class DetailViewModel(
    private val getDetailListDataUseCase: GetDetailListDataUseCase,
    private val isUserSignInWithProviderUseCase: IsUserSignInWithProviderUseCase,
    private val addToMyListUseCase: AddToMyListUseCase,
    private val removeFromMyListUseCase: RemoveFromMyListUseCase,
    private val existInMyListUseCase: ExistInMyListUseCase,
    private val isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    private val resProvider: ResProvider,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    analyticDelegate: DetailScreenAnalyticDelegate,
) : BaseDetailViewModel(
    analyticDelegate,
) {

    companion object {
        /**
         * Placeholder shown until the first successful load. loadDetail compares detailInfo
         * against this exact instance to decide whether to show the loading state.
         */
        private val defaultData = ProgramDetailInfoComponent.Data(
            expiredDays = 0,
            title = "",
            info = "",
            generes = "",
            description = "",
            previewUrl = "",
            progress = PercentProgress(),
            actions = ProgramDetailInfoComponent.Actions(true, false, false),
            contentDescription = "",
            showName = "",
            episode = "",
            providerUrl = "",
            metaInfo = MetaInfo.EMPTY,
        )

        /**
         * Both lists start empty. loadDetail writes only curatedList and loadList writes only
         * detailList, so neither overwrites the other.
         */
        private val emptyListState = ListsState(emptyList(), emptyList())
    }

    /**
     * Set by onRequestAuth and cleared by onRequestAuthSuccess once it has been emitted to
     * openPlayer.
     */
    private var requestedMetaInfo: MetaInfo? = null

    private val _detailInfo = MutableStateFlow(defaultData)
    val detailInfo: StateFlow<ProgramDetailInfoComponent.Data> = _detailInfo.asStateFlow()

    private val _sourceScreenTitle = MutableStateFlow("")
    val sourceScreenTitle: StateFlow<String> = _sourceScreenTitle.asStateFlow()

    private val _listData = MutableStateFlow(emptyListState)
    val listData: StateFlow<ListsState> = _listData.asStateFlow()

    /**
     * Starts as loading, so the screen shows progress before loadDetailInfo is ever called.
     */
    private val _viewState = MutableStateFlow(DetailViewState(isLoading = true))
    val viewState: StateFlow<DetailViewState> = _viewState.asStateFlow()

    /**
     * This flow has no replay or buffer, so an error emitted while nothing is collecting is
     * dropped.
     */
    private val _onError = MutableSharedFlow<Throwable>()
    val onError: SharedFlow<Throwable> = _onError.asSharedFlow()

    /**
     * Like onError, a value is delivered only to collectors that are active at the moment of
     * emission.
     */
    private val _openPlayer = MutableSharedFlow<MetaInfo>()
    val openPlayer: SharedFlow<MetaInfo> = _openPlayer.asSharedFlow()

    /**
     * Collected eagerly from construction and starting as Unknown, so getProviderUrl returns an
     * empty string until a user has been emitted.
     */
    private val currentUser: StateFlow<State<User>> = observeCurrentUserUseCase.invoke(Unit)
        .stateIn(viewModelScope, SharingStarted.Eagerly, State.Unknown)

    abstract suspend fun getDetail(id: String): DataResult<Program>

    /**
     * loadList reads only contentType from these params.
     */
    open fun getParams(): GetYouMayLikePlaylistUseCase.Params =
        GetYouMayLikePlaylistUseCase.Params()

    /**
     * Yields the logo URL only for an AdobeUser whose isShowProvider is true. Any other user, an
     * Unknown state or a null URL gives an empty string.
     */
    private fun getProviderUrl(): String =
        (currentUser.value.getSafeData() as? AdobeUser)
            ?.takeIf { it.isShowProvider }
            ?.providerLogoUrl
            .orEmpty()

    /**
     * Picks the analytics label from the concrete subclass. Any subclass not listed here reports
     * null.
     */
    private fun getAnalyticScreenType(): String? = when (this) {
        is MovieDetailViewModel -> resProvider.getString(R.string.analytic_movie_detail_type)
        is EpisodeDetailViewModel -> resProvider.getString(R.string.analytic_episode_detail_type)
        is SpecialDetailViewModel -> resProvider.getString(R.string.analytic_special_detail_type)
        else -> null
    }

    /**
     * loadList starts only after loadDetail returns, so the curated lists and the detail lists are
     * filled one after the other.
     */
    fun loadDetailInfo(id: String) {
        viewModelScope.launch {
            loadDetail(id)
            loadList()
        }
    }

    /**
     * Failures are only logged and leave the button state as it was. On success, the inMyList flag
     * is flipped locally without reading membership again.
     */
    fun addToMyList() {
        val id = detailInfo.value.metaInfo.assetId
        id.takeIf { it.isNotBlank() } ?: return
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                addToMyListUseCase.invoke(
                    AddToMyListUseCase.Params(
                        id,
                        detailInfo.value.metaInfo.contentType.toProgramType()
                    )
                )
            }
            when (result) {
                is DataResult.Fail -> {
                    Timber.e(result.throwable)
                }

                is DataResult.Success -> {
                    trackAddToMyList(detailInfo.value.metaInfo, getAnalyticScreenType())
                    _detailInfo.update {
                        it.copy(actions = it.actions.copy(inMyList = true))
                    }
                }
            }
        }
    }

    /**
     * Up to two removals run, and only the result of the asset-id removal decides the outcome. For
     * example, with assetId "a" and videoId "v", "v" is removed first and its result is ignored,
     * then "a" is removed. If videoId is null or equals assetId, only one call is made.
     */
    fun removeFromMyList() {
        val id = detailInfo.value.metaInfo.assetId
        id.takeIf { it.isNotBlank() } ?: return
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The entry may also be stored under the video id
                with(detailInfo.value.metaInfo) {
                    val videoId = this.videoId
                    if (assetId != videoId && videoId != null) {
                        removeFromMyListUseCase.invoke(
                            RemoveFromMyListUseCase.Params(
                                videoId, ProgramType.UNDEFINED
                            )
                        )
                    }
                }
                removeFromMyListUseCase.invoke(
                    RemoveFromMyListUseCase.Params(
                        id,
                        detailInfo.value.metaInfo.contentType.toProgramType()
                    )
                )
            }
            when (result) {
                is DataResult.Fail -> {
                    Timber.e(result.throwable)
                }

                is DataResult.Success -> {
                    trackRemoveFromMyList(detailInfo.value.metaInfo, getAnalyticScreenType())
                    _detailInfo.update {
                        it.copy(actions = it.actions.copy(inMyList = false))
                    }
                }
            }
        }
    }

    /**
     * Failures are logged and leave detailList empty or unchanged. No error is emitted to onError
     * here.
     */
    private suspend fun loadList() {
        val result = withContext(Dispatchers.IO) {
            val params = getParams()
            getDetailListDataUseCase.invoke(
                GetDetailListDataUseCase.Params(params.contentType)
            )
        }
        when (result) {
            is DataResult.Fail -> Timber.e(result.throwable)
            is DataResult.Success -> {
                // copy keeps the curatedList that loadDetail has already set.
                _listData.update {
                    it.copy(detailList = result.data.mapList())
                }
            }
        }
    }

    /**
     * Falls back to true when the sign-in result carries no data. mapList calls this once for each
     * StandardSection.
     */
    private suspend fun isLogin(): Boolean {
        return isUserSignInWithProviderUseCase.invoke(Unit).getSafeData() ?: true
    }

    /**
     * Unlike isLogin, a result without data counts as not signed in.
     */
    suspend fun isSignedIn(): Boolean {
        return isUserSignInIntoProfileUseCase.invoke(Unit).getSafeData() ?: false
    }

    /**
     * The three calls run one after another, not in parallel, despite the names of the variables.
     */
    private suspend fun loadDetail(id: String) {
        val programDetailData = withContext(Dispatchers.IO) { getDetail(id) }
        val isLoginedAsync = withContext(Dispatchers.IO) { isUserSignInWithProviderUseCase.invoke(Unit) }
        val isSignedInAsync = withContext(Dispatchers.IO) { isUserSignInIntoProfileUseCase.invoke(Unit) }
        // Loading is shown again only while no program has been loaded yet, so a reload over
        // existing content keeps that content visible.
        if (_detailInfo.value == defaultData) {
            _viewState.update { it.copy(isLoading = true) }
        }
        // Any exception from here on is logged and sent to onError. loading is cleared in that
        // case as well.
        try {
            // Destructures the program and both sign-in flags from the combined result. Any
            // exception raised here ends in the catch below.
            val (data, isLoginedToProvider, isSingInIntoProfile) = zip(
                programDetailData,
                isLoginedAsync,
                isSignedInAsync
            )
            // Both membership checks run concurrently. A blank asset id counts as not in the list
            // without making a call.
            val isInMyListOrigin = viewModelScope.async {
                val assetId = data.metaInfo.assetId
                if (assetId.isBlank()) {
                    false
                } else {
                    isExistInMyList(assetId, data.metaInfo.contentType.toProgramType())
                }
            }

            // The video id is checked with an undefined program type, matching how
            // removeFromMyList removes it.
            val isInMyListVideo = viewModelScope.async {
                val videoId = data.metaInfo.videoId
                if (videoId == null) {
                    false
                } else {
                    isExistInMyList(videoId, ProgramType.UNDEFINED)
                }
            }
            // An entry under either id counts as in My List. For example, false for the asset and
            // true for the video gives true.
            val isInMyList = isInMyListOrigin.await() || isInMyListVideo.await()
            onDetailLoaded(data, isLoginedToProvider, isInMyList, isSingInIntoProfile)
            // Only curatedList is touched here, because detailList belongs to loadList.
            _listData.update {
                it.copy(curatedList = data.curatedLists.mapList())
            }
            _viewState.update { it.copy(isLoading = false) }
        } catch (e: Exception) {
            Timber.e(e)
            _viewState.update { it.copy(isLoading = false) }
            _onError.emit(e)
        }
    }

    /**
     * A failed lookup is logged and treated as not in My List, so the add button is shown rather
     * than an error.
     */
    private suspend fun isExistInMyList(videoId: String, programType: ProgramType) =
        withContext(Dispatchers.IO) {
            existInMyListUseCase.invoke(
                ExistInMyListUseCase.Params(
                    id = videoId,
                    programType = programType,
                )
            )
        }.let { result ->
            when (result) {
                is DataResult.Fail -> {
                    Timber.e(result.throwable)
                    false
                }
                is DataResult.Success -> {
                    result.data
                }
            }
        }

    /**
     * The index passed on is the item's position in the original list, including skipped items.
     * For example, [StandardSection, other, BoxArtGrid] produces sections with indices 0 and 2.
     */
    private suspend fun List<ListItem>.mapList(): List<ListSection> = mapIndexedNotNull { index, item ->
        when (item) {
            is ListItem.StandardSection -> item.toListSection(isLogin(), index)
            is ListItem.BoxArtGrid -> item.toListSection(index)
            is ListItem.BoxArtSection -> item.toListSection(index)
            else -> null
        }
    }

    /**
     * Replaces detailInfo as a whole, so any inMyList value set earlier by add or remove is
     * replaced by the freshly checked one.
     */
    private fun onDetailLoaded(
        data: Program,
        isLoginedToProvider: Boolean,
        inMyList: Boolean,
        isSingInIntoProfile: Boolean,
    ) {
        // Also emitted while tracking is skipped. The title comes from metaInfo, not from the
        // program name used for the displayed title.
        viewModelScope.launch { _sourceScreenTitle.emit(data.metaInfo.title) }
        // isNeedAuth is true only when the program is behind the wall and the user is not signed
        // in with a provider. For example, behind the wall with a provider sign-in gives false.
        // The My List button depends only on the profile sign-in.
        _detailInfo.value = ProgramDetailInfoComponent.Data(
            expiredDays = data.expiredDays,
            title = data.name,
            info = data.info,
            generes = data.genres,
            description = data.description,
            previewUrl = data.posterUrl,
            progress = data.progress,
            actions = ProgramDetailInfoComponent.Actions(
                isNeedAuth = data.isBehindWall && !isLoginedToProvider,
                showMyListButton = isSingInIntoProfile,
                inMyList = inMyList,
            ),
            contentDescription = data.contentDescription,
            showName = data.showName,
            episode = data.episode,
            providerUrl = getProviderUrl(),
            metaInfo = data.metaInfo,
        )
        // Tracking runs after detailInfo has been replaced, so it reports the newly loaded
        // metaInfo.
        trackOpenScreen(_detailInfo.value.metaInfo)
    }

    fun onRequestAuth(metaInfo: MetaInfo) {
        requestedMetaInfo = metaInfo
    }

    /**
     * Does nothing if no authorization was requested. The stored metaInfo is cleared only after
     * emit returns.
     */
    fun onRequestAuthSuccess() {
        requestedMetaInfo?.let { metaInfo ->
            viewModelScope.launch {
                _openPlayer.emit(metaInfo)
                requestedMetaInfo = null
            }
        }
    }
}

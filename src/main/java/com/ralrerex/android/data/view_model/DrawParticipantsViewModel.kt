package com.ralrerex.android.data.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralrerex.android.pojo.DrawParticipant

/**
 * Participants of the open draw, loaded page by page: each value of nextPage asks the screen to
 * fetch that page, and the pages it adds are collected in participants.
 */
class DrawParticipantsViewModel : ViewModel() {
    private val loaded = ArrayList<DrawParticipant>()
    private var addedPage = 0

    private val _nextPage = MutableLiveData(FIRST_PAGE)
    val nextPage: LiveData<Int> get() = _nextPage

    private val _participants = MutableLiveData<List<DrawParticipant>>()
    val participants: LiveData<List<DrawParticipant>> get() = _participants

    private val _autoScrollOn = MutableLiveData(true)
    val autoScrollOn: LiveData<Boolean> get() = _autoScrollOn

    var isLastPage = false
    var netState = 0

    val participantsCount: Int get() = loaded.size

    fun addParticipants(items: List<DrawParticipant>) {
        // A view made again (back from the sponsor) reads nextPage anew and fetches that page once more.
        if (_nextPage.value == addedPage) return
        addedPage = _nextPage.value ?: FIRST_PAGE
        loaded.addAll(items)
        _participants.value = ArrayList(loaded)
    }

    fun loadNextPage() {
        _nextPage.value = (_nextPage.value ?: FIRST_PAGE) + 1
    }

    fun turnAutoScrollOn() {
        if (_autoScrollOn.value != true) _autoScrollOn.value = true
    }

    fun turnAutoScrollOff() {
        if (_autoScrollOn.value != false) _autoScrollOn.value = false
    }

    companion object {
        const val FIRST_PAGE = 1
    }
}

/*
 * Shows the signed-in user's transaction history as a paged list with pull-to-refresh and
 * load-more. onViewCreated resets the paging state and calls initializeView, which wires the
 * recycler view, the LoadMore helper and the refresh listener, then starts the first request.
 * callTransactionApi sends the user id, the current offset and a page size of 10. Each successful
 * response appends any rows to list, stores the returned offset for the next page, and switches
 * between the list and the blank container. The host activity must implement
 * OnTransactionListener.
 */
package com.rendario.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendario.R;
import com.rendario.activity.LoginActivity;
import com.rendario.adapter.TransactionAdapter;
import com.rendario.db.Pref;
import com.rendario.model.request.TransactionHistoryRequest;
import com.rendario.model.response.TransactionHistoryModel;
import com.rendario.utils.Functions;
import com.rendario.utils.LoadMore;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionFragment extends BaseFragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    RecyclerView rvTransaction;
    TransactionAdapter mTransactionAdapter;
    TextView nodata_available_tv;
    LinearLayout llBlankContainer;
    SwipeRefreshLayout mSwipeRL;
    LinearLayout mLoader;
    /**
     * Rows gathered across all pages loaded since the last reset. The initial load and refresh
     * clear it before requesting offset 0, while load-more keeps adding to it.
     */
    ArrayList<TransactionHistoryModel.TransactionHistory> list;
    LoadMore loadMore;
    /**
     * Paging position sent with the next request. It is set to 0 before a fresh load and replaced
     * by the offset each successful response returns, so a load-more continues from where the
     * server left off.
     */
    private int offset = 0;
    /**
     * The request in flight, cancelled when a newer one starts so that its page is not added to
     * the list the newer one rebuilds.
     */
    private Call<TransactionHistoryModel> call;
    /**
     * The host activity, set in onAttach and cleared in onDetach, so it is non-null only while
     * attached.
     */
    private OnTransactionListener mListener;

    /**
     * Creates the fragment with an empty arguments bundle; no values are put into it.
     */
    public static TransactionFragment newInstance() {
        TransactionFragment fragment = new TransactionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_transactions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvTransaction = view.findViewById(R.id.rvTransaction);
        // The list must exist before initializeView, which clears it and appends the first page to
        // it.
        offset = 0;
        list = new ArrayList<>();
        initializeView(view);

    }

    /**
     * Forwards the uri to the host only while attached; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onTransactionListener(uri);
        }
    }

    @Override
    public String getCurrency(Context context) {
        return getResources().getString(R.string.rupees);
    }

    private void initializeView(View view) {
        Functions.hideSoftKeyboard(view.getContext());

        llBlankContainer = view.findViewById(R.id.ll_container_blank_transactions);
        nodata_available_tv = view.findViewById(R.id.nodata_available_tv);

        view.findViewById(R.id.loading_view);
        mSwipeRL = view.findViewById(R.id.swipe_rl);
        rvTransaction = view.findViewById(R.id.rvTransaction);

        rvTransaction.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter receives whatever getCurrency returns. In this class that is the rupees
        // string resource.
        mTransactionAdapter = new TransactionAdapter(getActivity(), getCurrency(getActivity()));
        rvTransaction.setAdapter(mTransactionAdapter);
        rvTransaction.setVisibility(View.VISIBLE);

        // LoadMore is built on the recycler view and calls callTransactionApi on load-more, which
        // then uses the offset left by the last response.
        loadMore = new LoadMore(rvTransaction);
        loadMore.setLoadingMore(false);
        loadMore.setOnLoadMoreListener(new LoadMore.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                callTransactionApi();
            }
        });
        // Before the first request the load-more state is cleared and the offset and list are
        // reset, so the first page starts at offset 0.
        loadMore.setLoadingMore(false);
        offset = 0;
        list.clear();
        callTransactionApi();
        mSwipeRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped at once rather than when the response arrives.
                // The list is then emptied and reloaded from offset 0, and callTransactionApi
                // cancels any page still loading so it cannot land in the new list.
                mSwipeRL.setRefreshing(false);
                loadMore.setLoadingMore(false);
                offset = 0;
                list.clear();
                callTransactionApi();
            }
        });
    }

    private void callTransactionApi() {
        // The user id comes from the Pref singleton. The request pairs it with the offset as a
        // string and a page size of "10", so with offset 0 the first request asks for 10 rows
        // starting at 0.
        String user_id = Pref.getInstance().getUserId();

        TransactionHistoryRequest request = new TransactionHistoryRequest(user_id, offset + "", "10");
        // Cancelling makes Retrofit deliver the old call to onFailure, which only logs, so that
        // call's page is dropped.
        if (call != null) {
            call.cancel();
        }
        call = getDataService.getTransactionHistory(request);
        call.enqueue(new Callback<TransactionHistoryModel>() {
            @Override
            public void onResponse(Call<TransactionHistoryModel> call, Response<TransactionHistoryModel> response) {
                Functions.logThis("onResponse" + response.message());
                if (response.isSuccessful() && response.body() != null) {
                    // An empty or null page adds nothing, but it still updates the offset and the
                    // load-more state below.
                    if (response.body().getData().getTransactionHistory() != null && response.body().getData().getTransactionHistory().size() > 0) {

                        list.addAll(response.body().getData().getTransactionHistory());

                    }

                    // The next request uses the offset the server returned, not the old offset
                    // plus 10. The server's load-more flag is handed to LoadMore as is.
                    offset = response.body().getData().getOffset();
                    loadMore.setLoadingMore(response.body().getData().getIsLoadMore());


                    // The blank container appears only when no page so far has returned rows.
                    // Otherwise the accumulated list goes to the adapter and the swipe layout is
                    // shown.
                    if (list.size() == 0) {
                        mSwipeRL.setVisibility(View.GONE);
                        llBlankContainer.setVisibility(View.VISIBLE);
                    } else {
                        mTransactionAdapter.setList(list);

                        mSwipeRL.setVisibility(View.VISIBLE);
                        llBlankContainer.setVisibility(View.GONE);
                    }

                } else if (response.message().equalsIgnoreCase("Unauthorized") && isAdded()) {
                    // Only an "Unauthorized" message on an unsuccessful response opens login, and
                    // only while the screen is still shown. Other error responses change nothing
                    // on screen.
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }

            @Override
            public void onFailure(Call<TransactionHistoryModel> call, Throwable t) {
                // Failures, including cancelled calls, are only logged; the list and the views
                // keep their current state.
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnTransactionListener makes attach fail with a
        // RuntimeException.
        if (context instanceof OnTransactionListener) {
            mListener = (OnTransactionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnTransactionListener {
        void onTransactionListener(Uri uri);
    }
}

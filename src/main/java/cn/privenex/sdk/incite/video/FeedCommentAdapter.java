package cn.privenex.sdk.incite.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.privenex.sdk.request.network.MarketConfigEntity;

import java.util.List;

/**
 * 评论列表, 每条一行FeedCommentView; 直接使用传入的列表, 列表变化后由调用方通知刷新
 */
public class FeedCommentAdapter extends RecyclerView.Adapter<FeedCommentAdapter.CommentHolder> {

    private final Context mContext;
    private final List<MarketConfigEntity.MaterialBean.CommentBean> mComments;

    public FeedCommentAdapter(Context context, List<MarketConfigEntity.MaterialBean.CommentBean> comments) {
        mContext = context;
        mComments = comments;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedCommentView view = new FeedCommentView(mContext);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        ((FeedCommentView) holder.itemView).setData(mComments.get(position));
    }

    @Override
    public int getItemCount() {
        return mComments == null ? 0 : mComments.size();
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        CommentHolder(FeedCommentView itemView) {
            super(itemView);
        }
    }
}

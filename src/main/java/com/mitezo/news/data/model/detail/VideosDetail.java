/*
 * Adds an extend block of image, video, content and playtime strings, plus a list of further video
 * entries whose views is a string.
 */
package com.mitezo.news.data.model.detail;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 视频详情
 */

public class VideosDetail extends BaseDetail implements Serializable{
	public VideoExtend extend;
	public List<Video> video;

	@Override
	public String toString() {
		// Labels the video list as list. VideoExtend and Video have no toString, so their entries
		// print in Object's default form.
		return "VideosDetail{" +
				"extend=" + extend +
				", list=" + video +
				"} " + super.toString();
	}

	public static class VideoExtend implements Serializable{
		public String image;
		public String video_image;
		public String video;
		public String content;
		public String playtime;
	}

	public static class Video implements Serializable{
		public long id;
		public String title;
		public String thumb;
		public String views;
		public String share_url;
		public String tag;
	}
}

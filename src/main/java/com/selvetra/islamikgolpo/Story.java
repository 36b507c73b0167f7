/*
 * Plain mutable record for one story entry. MainActivity sets its id, title and asset file name,
 * then reads the title back when drawing rows and the title and file name back on a tap; it sets
 * no other field.
 */
package com.selvetra.islamikgolpo;

public class Story {
	private int id;
	private String writerName;
	private String storyName;
	private String storyDescription;
	private String poemDetail;
	/**
	 * Asset path relative to the assets root, which PoemActivity passes to AssetManager.open, for
	 * example poricced1.txt.
	 */
	private String fileName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWriterName() {
		return writerName;
	}

	public void setWriterName(String writerName) {
		this.writerName = writerName;
	}

	public String getStoryName() {
		return storyName;
	}

	public void setStoryName(String storyName) {
		this.storyName = storyName;
	}

	public String getStoryDescription() {
		return storyDescription;
	}

	public void setStoryDescription(String storyDescription) {
		this.storyDescription = storyDescription;
	}

	public String getPoemDetail() {
		return poemDetail;
	}

	public void setPoemDetail(String poemDetail) {
		this.poemDetail = poemDetail;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}

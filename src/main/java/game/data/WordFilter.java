/*
 * Masks listed words in text with asterisks, using a character trie built from a word list.
 * loadWords must run first. It replaces the word list and trie from a reader, taking one trimmed,
 * non-empty word per line and lowercasing each as it is inserted. containsBadWord and filter both
 * run findMatches, which scans left to right and records the longest word starting at each
 * position as inclusive start/end pairs in matchRanges. filter then rewrites only those ranges.
 * All working buffers are static and shared across calls.
 */
package game.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.CharArray;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.StringBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Locale;

/**
 * 敏感词过滤系统
 */
public class WordFilter {
	private static Array<String> words = new Array<String>(128);
	private static TrieNode root = new TrieNode();  /** Create a Trie */
	private static IntArray matchRanges = new IntArray(8); /** 用于存储匹配结果 */
	private static StringBuilder builder = new StringBuilder(); /** 可重用的StringBuilder */
	private static CharArray chars = new CharArray(128);
	private static int nodeCount = 0;

	/**
	 * Children are keyed by the char's int value. Both constructors count every node they create
	 * in nodeCount.
	 */
	private static class TrieNode {
		private boolean endOfWord;  /** 是否是单词的结尾 */
		private IntMap<TrieNode> children;

		public boolean isEndOfWord() {
			return endOfWord;
		}

		public void setEndOfWord(boolean endOfWord) {
			this.endOfWord = endOfWord;
		}

		public TrieNode getChild(char c) {
			return children.get(c, null);
		}

		TrieNode(boolean flag) {
			this.children = new IntMap<TrieNode>(4);
			this.endOfWord = flag;
			nodeCount++;
		}

		public TrieNode() {
			this.children = new IntMap<TrieNode>(4);
			nodeCount++;
		}

		public void addChild(char c, TrieNode child) {
			children.put(c, child);
		}
	}

	private static void buildTrie() {
		
		System.currentTimeMillis();

		int len = words.size;
		for (int i = 0; i < len; i++) {
			addWord(words.get(i));
		}
	}

	private static void addWord(String word) {
		TrieNode node = root;
		int len = word.length();
		for (int i = 0; i < len; i++) {
			char c = Character.toLowerCase(word.charAt(i));
			TrieNode child = node.getChild(c);
			if (child == null) {
				child = new TrieNode(false);
				node.addChild(c, child);
			}
			node = child;
		}
		node.setEndOfWord(true);
	}

	/**
	 * A matched span is skipped whole, while a position with no match advances by one, so recorded
	 * ranges never overlap.
	 */
	private static void findMatches(String text) {
		matchRanges.clear();
		int i = 0;
		int len = text.length();
		while (i < len) {
			int matchEnd = matchAt(i, text);
			i = matchEnd;
		}
	}
	/**
	 * Masks the original text, so unmatched characters keep their case. The ranges line up because
	 * lowerChars keeps the length unchanged.
	 */
	private static String maskMatches(String text) {
		chars.clear();
		int len = text.length();
		for (int i = 0; i < len; i++) {
			chars.add(text.charAt(i));
		}

		len = matchRanges.size;
		for (int i = 0; i < len; i += 2) {
			int begin = matchRanges.get(i);
			int end = matchRanges.get(i + 1);
			for (int k = begin; k <= end; k++) {
				chars.set(k, '*');
			}
		}

		// 根据过滤后的结果生成新的字符串
		builder.setLength(0);
		len = chars.size;
		for (int i = 0; i < len; i++) {
			builder.append(chars.get(i));
		}

		return builder.toString();
	}

	public static void loadWords(BufferedReader reader) throws IOException {
		
		words.clear();
		nodeCount = 0;
		root = new TrieNode();
		
		while (true) {
			String wd = reader.readLine();
			if (null == wd) {
				break;
			}
			wd = wd.trim();
			if (wd.length() > 0) {
				words.add(wd);
			}
		}

		buildTrie();
	}

	/**
	 * Any exception during matching, including one from a null text, counts as containing a bad
	 * word.
	 */
	public static boolean containsBadWord(String text) {
		try {
			text = text.toLowerCase(Locale.ENGLISH);
			findMatches(text);
			return matchRanges.size > 0;
		} catch (Exception e) {
			/** 可能是字符串中包含非法字符 */
		}
		return true;
	}

	/**
	 * If matching or masking throws, the unmasked text is returned.
	 */
	public static String filter(String text) {
		try {
			findMatches(lowerChars(text));
			if (matchRanges.size > 0) {
				text = maskMatches(text);
			}
		} catch (Exception e) {
			/**	可能是字符串中包含非法字符 */
		}
		return text;
	}

	private static String lowerChars(String text) {
		builder.setLength(0);
		int len = text.length();
		for (int i = 0; i < len; i++) {
			builder.append(Character.toLowerCase(text.charAt(i)));
		}
		return builder.toString();
	}

	/**
	 * Example: with words ab and abc, text xabcd and start 1, the b at 2 and the c at 3 both end
	 * words, and d has no child. So range 1..3 is added and 4 is returned. At most 100 characters
	 * are examined from one start.
	 */
	private static int matchAt(int start, String text) {
		/** 返回下一个可能匹配的单词的起始位置 */
		TrieNode node = root;
		int i = start;
		int count = 1;
		int matchEnd = -1;
		do {
			node = node.getChild(text.charAt(i));
			if (node == null) {
				/** 没有能够继续匹配的单词 */
				break;
			}

			if (node.isEndOfWord()) {
				/** 找到敏感词，记录其结束位置 */
				matchEnd = i;
			}

			i++;
			count++;

		} while (i < text.length() && count <= 100);

		if (matchEnd >= 0) {
			/** 将最长的敏感词加入到结果中 */
			addRange(text, start, matchEnd);
			return matchEnd + 1;
		}
		return start + 1;
	}

	private static void addRange(String text, int start, int end) {
		matchRanges.add(start);
		matchRanges.add(end);
	}
}

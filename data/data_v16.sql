-- Rebuild (from the repository root): rm -f src/main/assets/data_v16.db && sqlite3 src/main/assets/data_v16.db < data/data_v16.sql
-- Content database read by sqllite/DefaultDatabase. Stroke paths: one <path d="..."/> per stroke, in stroke order, 109x109 box.
CREATE TABLE level (id INTEGER PRIMARY KEY, level_en TEXT, level_vi TEXT);
CREATE TABLE lesson (id INTEGER PRIMARY KEY, level_id INTEGER, title_en TEXT, title_vi TEXT);
CREATE TABLE kanji (id INTEGER PRIMARY KEY, lesson_id INTEGER, kanji TEXT, mean_en TEXT, mean_vi TEXT, kunyomi TEXT, onyomi TEXT, path TEXT);
CREATE TABLE relation (id INTEGER PRIMARY KEY, kanji_id INTEGER, word TEXT, hiragana TEXT, mean_en TEXT, mean_vi TEXT, mp3 BLOB);

INSERT INTO level VALUES
(1, 'N5 - Part 1', 'N5 - Phần 1'),
(2, 'N5 - Part 2', 'N5 - Phần 2'),
(3, 'N4', 'N4');

INSERT INTO lesson VALUES
(1, 1, 'Numbers', 'Số đếm'),
(2, 1, 'Days of the week', 'Các ngày trong tuần'),
(3, 2, 'Nature and people', 'Thiên nhiên và con người'),
(4, 2, 'Position and size', 'Vị trí và kích thước');

INSERT INTO kanji VALUES
(1, 1, '一', 'one', 'một', 'ひと/ひと.つ', 'イチ/イツ', '<path d="M15,55 L94,55"/>'),
(2, 1, '二', 'two', 'hai', 'ふた/ふた.つ', 'ニ/ジ', '<path d="M28,35 L81,35"/><path d="M15,78 L94,78"/>'),
(3, 1, '三', 'three', 'ba', 'み/み.つ', 'サン', '<path d="M25,25 L84,25"/><path d="M30,54 L79,54"/><path d="M15,88 L94,88"/>'),
(4, 1, '四', 'four', 'bốn', 'よ/よ.つ/よん', 'シ', '<path d="M20,22 L20,90"/><path d="M20,22 L89,22 L89,90"/><path d="M42,22 L38,60"/><path d="M64,22 L64,58 L72,60"/><path d="M20,88 L89,88"/>'),
(5, 1, '五', 'five', 'năm', 'いつ/いつ.つ', 'ゴ', '<path d="M22,20 L87,20"/><path d="M50,20 L40,88"/><path d="M30,52 L75,52 L72,88"/><path d="M15,88 L94,88"/>'),
(6, 2, '日', 'sun/day', 'mặt trời/ngày', 'ひ/か', 'ニチ/ジツ', '<path d="M28,15 L28,94"/><path d="M28,15 L81,15 L81,94"/><path d="M28,54 L81,54"/><path d="M28,92 L81,92"/>'),
(7, 2, '月', 'moon/month', 'mặt trăng/tháng', 'つき', 'ゲツ/ガツ', '<path d="M32,15 L32,70 L18,94"/><path d="M32,15 L78,15 L78,94 L70,90"/><path d="M32,40 L78,40"/><path d="M32,64 L78,64"/>'),
(8, 2, '火', 'fire', 'lửa', 'ひ/ほ', 'カ', '<path d="M30,35 L36,52"/><path d="M79,32 L70,50"/><path d="M54,12 L54,50 L20,94"/><path d="M54,52 L90,94"/>'),
(9, 2, '水', 'water', 'nước', 'みず', 'スイ', '<path d="M54,12 L54,92 L46,88"/><path d="M18,40 L44,40 L18,80"/><path d="M86,30 L58,50"/><path d="M58,50 L92,90"/>'),
(10, 2, '木', 'tree/wood', 'cây/gỗ', 'き/こ', 'モク/ボク', '<path d="M15,35 L94,35"/><path d="M54,12 L54,96"/><path d="M54,35 L18,80"/><path d="M54,35 L91,80"/>'),
(11, 2, '金', 'gold/money', 'vàng/tiền', 'かね/かな', 'キン/コン', '<path d="M54,12 L15,50"/><path d="M54,12 L94,50"/><path d="M34,45 L74,45"/><path d="M25,62 L84,62"/><path d="M54,45 L54,90"/><path d="M35,70 L40,80"/><path d="M74,68 L68,80"/><path d="M15,92 L94,92"/>'),
(12, 2, '土', 'earth/soil', 'đất', 'つち', 'ド/ト', '<path d="M25,45 L84,45"/><path d="M54,15 L54,90"/><path d="M15,90 L94,90"/>'),
(13, 3, '山', 'mountain', 'núi', 'やま', 'サン', '<path d="M54,12 L54,88"/><path d="M22,38 L22,88 L86,88"/><path d="M86,38 L86,88"/>'),
(14, 3, '川', 'river', 'sông', 'かわ', 'セン', '<path d="M28,18 L28,60 L16,94"/><path d="M54,24 L54,78"/><path d="M82,15 L82,94"/>'),
(15, 3, '田', 'rice field', 'ruộng', 'た', 'デン', '<path d="M22,20 L22,90"/><path d="M22,20 L87,20 L87,90"/><path d="M22,54 L87,54"/><path d="M54,20 L54,88"/><path d="M22,88 L87,88"/>'),
(16, 3, '人', 'person', 'người', 'ひと', 'ジン/ニン', '<path d="M54,12 L54,45 L15,94"/><path d="M54,45 L94,94"/>'),
(17, 3, '口', 'mouth', 'miệng', 'くち', 'コウ/ク', '<path d="M25,25 L25,85"/><path d="M25,25 L84,25 L84,85"/><path d="M25,83 L84,83"/>'),
(18, 4, '上', 'up/above', 'trên', 'うえ/あ.げる/のぼ.る', 'ジョウ/ショウ', '<path d="M54,12 L54,88"/><path d="M54,48 L82,48"/><path d="M15,88 L94,88"/>'),
(19, 4, '下', 'down/below', 'dưới', 'した/さ.げる/くだ.る', 'カ/ゲ', '<path d="M15,20 L94,20"/><path d="M54,20 L54,95"/><path d="M58,45 L76,60"/>'),
(20, 4, '中', 'inside/middle', 'giữa/trong', 'なか', 'チュウ', '<path d="M22,30 L22,70"/><path d="M22,30 L87,30 L87,70"/><path d="M22,68 L87,68"/><path d="M54,10 L54,98"/>'),
(21, 4, '大', 'big', 'lớn/to', 'おお/おお.きい', 'ダイ/タイ', '<path d="M15,40 L94,40"/><path d="M54,12 L54,45 L15,94"/><path d="M56,48 L94,94"/>'),
(22, 4, '小', 'small', 'nhỏ/bé', 'ちい.さい/こ/お', 'ショウ', '<path d="M54,12 L54,90 L46,86"/><path d="M32,40 L18,75"/><path d="M76,40 L90,75"/>');

INSERT INTO relation (id, kanji_id, word, hiragana, mean_en, mean_vi) VALUES
(1, 1, '一つ', 'ひとつ', 'one (thing)', 'một cái'),
(2, 1, '一人', 'ひとり', 'one person/alone', 'một người'),
(3, 1, '一月', 'いちがつ', 'January', 'tháng Một'),
(4, 1, '一番', 'いちばん', 'number one/best', 'số một/nhất'),
(5, 2, '二つ', 'ふたつ', 'two (things)', 'hai cái'),
(6, 6, '日本', 'にほん', 'Japan', 'Nhật Bản'),
(7, 6, '毎日', 'まいにち', 'every day', 'mỗi ngày'),
(8, 6, '日曜日', 'にちようび', 'Sunday', 'Chủ nhật'),
(9, 6, '今日', 'きょう', 'today', 'hôm nay'),
(10, 7, '月曜日', 'げつようび', 'Monday', 'thứ Hai'),
(11, 7, '今月', 'こんげつ', 'this month', 'tháng này'),
(12, 8, '火曜日', 'かようび', 'Tuesday', 'thứ Ba'),
(13, 9, '水曜日', 'すいようび', 'Wednesday', 'thứ Tư'),
(14, 9, '水道', 'すいどう', 'water supply', 'nước máy'),
(15, 13, '富士山', 'ふじさん', 'Mount Fuji', 'núi Phú Sĩ'),
(16, 13, '火山', 'かざん', 'volcano', 'núi lửa'),
(17, 13, '登山', 'とざん', 'mountain climbing', 'leo núi'),
(18, 13, '山道', 'やまみち', 'mountain path', 'đường núi'),
(19, 16, '日本人', 'にほんじん', 'Japanese person', 'người Nhật'),
(20, 16, '外国人', 'がいこくじん', 'foreigner', 'người nước ngoài'),
(21, 16, '三人', 'さんにん', 'three people', 'ba người'),
(22, 16, '人口', 'じんこう', 'population', 'dân số'),
(23, 17, '入口', 'いりぐち', 'entrance', 'lối vào'),
(24, 20, '中国', 'ちゅうごく', 'China', 'Trung Quốc'),
(25, 21, '大学', 'だいがく', 'university', 'đại học'),
(26, 21, '大人', 'おとな', 'adult', 'người lớn'),
(27, 21, '大きい', 'おおきい', 'big', 'to lớn'),
(28, 21, '大切', 'たいせつ', 'important', 'quan trọng'),
(29, 22, '小学校', 'しょうがっこう', 'elementary school', 'trường tiểu học');

-- Every example's sound: a short tone from the app's assets.
UPDATE relation SET mp3 = readfile('src/main/assets/right_answer.mp3');
